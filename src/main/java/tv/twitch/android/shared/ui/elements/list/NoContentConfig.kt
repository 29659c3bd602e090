/*
 * Describes what an empty or failed list shows: an optional image, title, body and button, each
 * with an optional color, plus padding, gravity and a click callback. Two presets build common
 * configs from string resources, and NoContentViewDelegate reads every field when it applies a
 * config.
 */
package tv.twitch.android.shared.ui.elements.list

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string

/**
 * A zero in drawableRes or in a color field means unset, so the view hides the image or keeps the
 * layout's own text color.
 */
data class NoContentConfig(
    val drawableRes: Int = 0,
    val drawableColor: Int? = null,
    val title: CharSequence? = null,
    val titleColor: Int = 0,
    val body: CharSequence? = null,
    val bodyColor: Int = 0,
    val buttonText: CharSequence? = null,
    val buttonTextColor: Int = 0,
    val padding: Rect? = null,
    val listener: (() -> Unit)? = null,
    val gravity: Int = Gravity.CENTER
) {
    companion object {
        fun createDefaultConfig(context: Context): NoContentConfig {
            return NoContentConfig(
                title = context.getString(string.content_list_empty_header),
                body = context.getString(string.content_list_empty)
            )
        }

        /**
         * With showCta false, the body and button text are null and the view hides both. No
         * listener is set here, so the button stays hidden until a caller supplies one.
         */
        fun createDefaultErrorConfig(context: Context, showCta: Boolean): NoContentConfig {
            return NoContentConfig(
                drawableRes = drawable.vohiyo,
                title = context.getString(string.something_went_wrong),
                body = if (showCta) {
                    context.getString(string.try_refresh)
                } else {
                    null
                },
                buttonText = if (showCta) {
                    context.getString(string.refresh)
                } else {
                    null
                }
            )
        }
    }
}
