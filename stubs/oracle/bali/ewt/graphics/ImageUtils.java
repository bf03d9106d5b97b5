/*
 * Stand-in for the EWT toolkit's oracle.bali.ewt.graphics.ImageUtils: loads an
 * image resource relative to a class.
 */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtils
{
  public static Image getImageResource(Class<?> cl, String name)
  {
    URL url = cl.getResource(name);
    if (url == null)
      return null;
    // ImageIcon waits until the image is loaded
    return new ImageIcon(Toolkit.getDefaultToolkit().createImage(url)).getImage();
  }
}
