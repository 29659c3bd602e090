package tv.twitch.android.shared.chat.settings.viewutil

import android.content.Context

/**
 * One option of a multi-option chat setting (slow mode, follower-only duration).
 */
interface MultiOptionSetting {
    val isVisible: Boolean

    fun getTitle(context: Context): String
}
