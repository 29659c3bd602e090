/*
 * Packs the seven coefficients a through g of a parametric transfer function into
 * ColorSpace.Rgb.TransferParameters, keeping their order.
 */
package app.graphics;

import android.graphics.ColorSpace;

public final class RgbTransferFactory {

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(
        double a,
        double b,
        double c,
        double d,
        double e,
        double f,
        double g
    ) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
