/*
 * Returns a new, empty PictureInPictureParams.Builder each time it is called.
 */
package app.pip;

import android.app.PictureInPictureParams;

public final class PictureInPictureParamsBuilders {
    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() { return new PictureInPictureParams.Builder(); }
}
