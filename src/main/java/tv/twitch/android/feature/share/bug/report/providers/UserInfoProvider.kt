/*
 * Reports the signed-in account's username, display name and user id as three lines. It attaches
 * no file and is always enabled.
 */
package tv.twitch.android.feature.share.bug.report.providers

import android.content.Context
import java.io.File
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.util.DebugInfoProvider

object UserInfoProvider : DebugInfoProvider {
    override fun debugInfoBodyText(context: Context): String {
        // A new manager is created on each call, so the values are read fresh for every report.
        val accountManager = TwitchAccountManager()
        return "Username: ${accountManager.username}\n" +
                "Display name: ${accountManager.displayName}\n" +
                "User ID: ${accountManager.userId}"
    }

    override fun debugInfoTitleText(): String = "User Info"

    override fun debugInfoFile(context: Context): File? = null

    override fun isEnabled(): Boolean = true
}
