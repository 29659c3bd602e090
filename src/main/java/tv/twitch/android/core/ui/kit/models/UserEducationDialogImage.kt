/*
 * Lists the visuals a user education dialog can show: a drawable with a scale type, an icon
 * drawable, or a custom layout resource.
 */
package tv.twitch.android.core.ui.kit.models

import android.widget.ImageView.ScaleType

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

sealed class UserEducationDialogImage {

    data class Image(
        @DrawableRes val imageResId: Int,
        val scaleType: ScaleType,
        val contentDescription: String
    ) : UserEducationDialogImage()

    data class Icon(
        @DrawableRes val imageResId: Int,
        val contentDescription: String
    ) : UserEducationDialogImage()

    /**
     * Holds only a layout resource, with no content description.
     */
    data class CustomLayout(
        @LayoutRes val layoutResId: Int
    ) : UserEducationDialogImage()
}
