/*
 * Describes how a piece of annotated text should be styled or replaced, as a closed set of
 * variants that each carry their own data (colors, click callbacks, image sources). Each variant
 * fixes usesBoldStyle through the superclass constructor: Bold, ForegroundColorBold and
 * BoldClickable pass true, and all the others pass false.
 */
package tv.twitch.android.shared.ui.elements.span.annotation

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import tv.twitch.android.shared.ui.elements.span.MediaSpan

sealed class AnnotationSpanArgType(
    val usesBoldStyle: Boolean = false,
) {
    object Bold : AnnotationSpanArgType(true)

    data class ForegroundColor(
        val colorInt: Int,
    ) : AnnotationSpanArgType(false)

    data class ForegroundColorBold(
        val colorInt: Int,
    ) : AnnotationSpanArgType(true)

    data class URLSpan(
        val clickListener: () -> Unit,
    ) : AnnotationSpanArgType(false)

    /**
     * A null colorInt means no color is supplied, so only bold and the click callback are
     * specified.
     */
    data class BoldClickable(
        @ColorInt val colorInt: Int? = null,
        val clickListener: () -> Unit,
    ) : AnnotationSpanArgType(true)

    data class UnderlinedClickable(
        @ColorInt val colorInt: Int? = null,
        val clickListener: () -> Unit,
    ) : AnnotationSpanArgType(false)

    /**
     * Images come either from a URL or from a drawable resource, and both paths carry a
     * MediaSpan.Type.
     */
    data class RemoteImage(
        val url: String,
        val type: MediaSpan.Type,
    ) : AnnotationSpanArgType(false)

    data class LocalImage(
        @DrawableRes val resId: Int,
        val type: MediaSpan.Type,
    ) : AnnotationSpanArgType(false)

    data class LocalImageWithTint(
        @DrawableRes val resId: Int,
        @ColorInt val tintColorInt: Int,
        val type: MediaSpan.Type,
    ) : AnnotationSpanArgType(false)
}
