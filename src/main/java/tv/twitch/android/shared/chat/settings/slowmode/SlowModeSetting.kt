/*
 * Describes one slow-mode choice in a multi-option setting list, with its visibility, localized
 * title and delay in seconds.
 */
package tv.twitch.android.shared.chat.settings.slowmode

import android.content.Context
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSetting

data class SlowModeSetting(
    override val isVisible: Boolean,
    val title: StringResource,
    val numSeconds: Int
) : MultiOptionSetting {
    override fun getTitle(context: Context): String {
        return title.getString(context)
    }

    companion object {
        /**
         * Builds a hidden placeholder that is not visible, has an empty title and sets numSeconds
         * to Int.MIN_VALUE.
         */
        fun createInvalidSetting() : SlowModeSetting {
            return SlowModeSetting(isVisible = false, title = StringResource.fromEmpty(), numSeconds = Int.MIN_VALUE)
        }
    }
}
