package tv.twitch.android.shared.chromecast

import androidx.annotation.ColorRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton

/**
 * Tints the cast button's remote indicator (the media router theme's route drawable) with
 * [colorRes]; the button keeps its default icon when the theme has none.
 */
fun setIconColor(mediaRouteButton: MediaRouteButton, @ColorRes colorRes: Int) {
    val context = mediaRouteButton.context
    val castContext = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
    val attributes = castContext.obtainStyledAttributes(
        null,
        R.styleable.MediaRouteButton,
        R.attr.mediaRouteButtonStyle,
        0
    )
    val drawable = attributes.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
    attributes.recycle()
    drawable?.let {
        val tinted = DrawableCompat.wrap(it).mutate()
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes))
        mediaRouteButton.setRemoteIndicatorDrawable(tinted)
    }
}
