/*
 * Stand-in for the EWT toolkit's PaintContext: what a Painter reads (state,
 * data by key, colours, font, UI defaults).
 */
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;

public interface PaintContext
{
  Object LABEL_KEY = "label";

  int STATE_DISABLED = 1;
  int STATE_SELECTED = 2;
  int STATE_FOCUSED = 4;
  int STATE_ARMED = 8;

  int getPaintState();

  Object getPaintData(Object key);

  Color getPaintForeground();

  Color getPaintBackground();

  Font getPaintFont();

  UIDefaults getPaintUIDefaults();
}
