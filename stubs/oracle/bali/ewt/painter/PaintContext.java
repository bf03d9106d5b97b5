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
  Object MNEMONIC_INDEX_KEY = "mnemonicIndex";

  int STATE_DISABLED = 1;
  int STATE_SELECTED = 2;

  int getPaintState();

  Object getPaintData(Object key);

  Color getPaintForeground();

  Color getPaintBackground();

  Font getPaintFont();

  UIDefaults getPaintUIDefaults();

  /** Horizontal placement of the content, 0 leading .. 1 trailing. */
  default float getInteriorAlignmentX() { return 0.0f; }

  /** Vertical placement of the content, 0 top .. 1 bottom. */
  default float getInteriorAlignmentY() { return 0.5f; }

  /** Reading direction, 0 for the default of the locale. */
  default int getReadingDirection() { return 0; }
}
