/*
 * Pairs each icon setting with a drawable resource and an optional content-description string
 * resource, null for both entries.
 */
package tv.twitch.android.shared.chat.settings.entry

import androidx.annotation.StringRes
import tv.twitch.android.core.resources.R

enum class IconSettings(val iconId: Int, @StringRes val iconImageDescription: Int?) {
    IDENTITY(R.drawable.ic_user, null),
    OFFENSIVE_LANGUAGE(R.drawable.ic_automod_outline, null)
}
