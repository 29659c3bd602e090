/*
 * Builds the empty-state configuration for a profile with no featured clips, reading its title and
 * body strings from the given context on each call.
 */
package tv.twitch.android.feature.profile

import android.content.Context
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class ProfileNoContentConfig {

    fun getConfig(context: Context): NoContentConfig {
        val titleText = context.getString(R.string.profile_featured_clips_no_content_title)
        val bodyText = context.getString(R.string.profile_featured_clips_no_content_body)
        val imageResId = tv.twitch.android.core.resources.R.drawable.uv_glow_hero_clip_medium

        return NoContentConfig(
            drawableRes = imageResId,
            body = bodyText,
            title = titleText
        )
    }
}
