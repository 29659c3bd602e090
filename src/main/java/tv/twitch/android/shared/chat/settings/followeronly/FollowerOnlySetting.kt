/*
 * Describes one follower-only chat option for a multi-option setting. getTitle builds its label in
 * order: an explicit title first, else numMinutes formatted as a minutes timespan, else the
 * followers-only "off" string.
 */
package tv.twitch.android.shared.chat.settings.followeronly

import android.content.Context
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSetting

data class FollowerOnlySetting(
    override val isVisible: Boolean,
    val title: StringResource?,
    val numMinutes: Int?
) : MultiOptionSetting {
    companion object {

        /**
         * Builds an option that is hidden, with an empty title and Int.MIN_VALUE minutes. Because
         * title is non-null, getTitle returns the empty title's string and never formats the
         * minutes.
         */
        fun createInvalidSetting(): FollowerOnlySetting = FollowerOnlySetting(
            isVisible = false,
            title = StringResource.fromEmpty(),
            numMinutes = Int.MIN_VALUE
        )
    }

    override fun getTitle(context: Context): String {
        return title?.getString(context)
            ?: if (numMinutes != null) {
                DateUtil.formatTimespanFromTimeUnit(
                    numMinutes.toLong(),
                    TimeUnit.MINUTES,
                    context
                )
            } else {
                StringResource.fromStringId(R.string.channel_mode_followers_only_off).getString(context)
            }
    }
}
