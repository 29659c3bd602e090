/*
 * Describes which colors a background uses and derives its tracking id from a per-kind prefix plus
 * a name.
 */
package tv.twitch.android.shared.stories.background.canvas.data.models

import androidx.annotation.ColorRes

import tv.twitch.android.core.ui.kit.resources.R

sealed class StoriesBackgroundColorsModel(val trackingId: String) {
    data class Solid(
        @ColorRes val color: Int,
        private val trackingName: String
    ) : StoriesBackgroundColorsModel("solid_$trackingName")

    data class Gradient(
        @ColorRes val startColor: Int,
        @ColorRes val endColor: Int = R.color.twitch_purple,
        private val trackingName: String
    ) : StoriesBackgroundColorsModel("gradients_$trackingName")

    /**
     * Tracking ids get the my_channel_ prefix, so Solid below becomes my_channel_color. Unlike the
     * other kinds, these carry no color resource.
     */
    sealed class CreatorColor(trackingName: String) : StoriesBackgroundColorsModel(
        "my_channel_${trackingName}"
    ) {
        object TwitchPurpleGradient : CreatorColor("purple_gradient")
        object Solid : CreatorColor("color")
        object AccentColorGradient : CreatorColor("accent_gradient")
    }
}
