/*
 * Creates an RGB ColorSpace whose transfer curves are given as functions: oetf encodes linear
 * values, eotf decodes them, and min and max bound the component range.
 */
package app.graphics;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public final class RgbFunctionColorSpaceFactory {

    public static ColorSpace.Rgb createRgbColorSpaceFromFunctions(
        String name,
        float[] primaries,
        float[] whitePoint,
        DoubleUnaryOperator oetf,
        DoubleUnaryOperator eotf,
        float min,
        float max
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
