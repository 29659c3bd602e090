/*
 * Creates an RGB ColorSpace from a name, primaries, a white point and parametric transfer
 * coefficients, all passed straight to the platform constructor.
 */
package app.graphics;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {

    public static ColorSpace.Rgb createRgbColorSpace(
        String name,
        float[] primaries,
        float[] whitePoint,
        ColorSpace.Rgb.TransferParameters transfer
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transfer);
    }
}
