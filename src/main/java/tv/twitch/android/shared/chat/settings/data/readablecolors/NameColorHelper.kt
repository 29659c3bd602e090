/*
 * Chooses the color a chat username is drawn in. A supplied color is passed through ReadableColors
 * for contrast against the background when readable colors are on, or else it is kept as is. A
 * missing color falls back to ChatUserColorUtil's per-user color. The string overload parses
 * first, so a string that safeParseColor turns into null takes that fallback.
 */
package tv.twitch.android.shared.chat.settings.data.readablecolors

import android.content.ContextWrapper
import androidx.annotation.ColorInt
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.util.ChatUserColorUtil
import tv.twitch.android.util.ColorUtil

class NameColorHelper @Inject constructor(
    private val context: ContextWrapper,
    private val readableColors: ReadableColors,
    private val chatUserColorUtil: ChatUserColorUtil,
    private val colorUtil: ColorUtil,
    private val accountManager: TwitchAccountManager,
) {

    /**
     * The defaults are evaluated on each call, so they read the current account setting and theme
     * background.
     */
    @ColorInt
    fun getAdjustedNameColorInt(
        @ColorInt color: Int?,
        username: String?,
        isReadable: Boolean = accountManager.isReadableChatColorsEnabled(),
        @ColorInt backgroundColor: Int = ThemeManager.getThemeBackgroundColor(context)
    ): Int =
        when {
            color != null -> if (isReadable) {
                readableColors.improveLegibility(color, backgroundColor)
            } else {
                color
            }
            else -> {
                // With no color, isReadable and backgroundColor are ignored, so the per-user color
                // is never contrast-adjusted.
                chatUserColorUtil.chatColorForUser(username)
            }
        }

    @ColorInt
    fun getAdjustedNameColorInt(colorString: String?, username: String, isReadable: Boolean) =
        getAdjustedNameColorInt(colorUtil.safeParseColor(colorString), username, isReadable)
}
