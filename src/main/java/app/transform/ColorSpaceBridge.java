/*
 * Sets the color space that BitmapFactory should prefer when it decodes with the given options.
 */
package app.transform;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ColorSpaceBridge {

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }
}
