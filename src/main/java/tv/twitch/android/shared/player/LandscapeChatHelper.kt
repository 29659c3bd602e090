/*
 * Works out landscape chat width and overlay state from the experience, the screen metrics and the
 * saved theatre layout preferences. Each property reads the preferences again on every access, so
 * results follow the latest saved mode.
 */
package tv.twitch.android.shared.player

import android.content.Context
import javax.inject.Inject
import kotlin.math.max
import tv.twitch.android.app.core.Experience
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences

class LandscapeChatHelper @Inject constructor(
    private val context: Context,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val experience: Experience
) {
    /**
     * Zero unless in landscape with column chat and expanded video; otherwise a percentage of the
     * longer screen side, e.g. a 2400x1080 phone gives 2400 * 0.30 = 720 pixels.
     */
    val defaultLandscapeChatWidth: Int
        get() {
            var initialChatWidth = 0
            if (experience.isLandscapeMode(context) && shouldShowLandscapeChatByDefault()) {
                val screenWidth = context.resources.displayMetrics.widthPixels
                val screenHeight = context.resources.displayMetrics.heightPixels
                val percentage =
                    if (experience.currentExperience == Experience.SupportedExperiences.Tablet)
                        LANDSCAPE_CHAT_PERCENT_TABLET
                    else
                        LANDSCAPE_CHAT_PERCENT_PHONE
                // Taking max makes the result independent of which side the display metrics report
                // as width.
                initialChatWidth =
                    (max(screenHeight, screenWidth) * (percentage / 100f)).toInt()
            }
            return initialChatWidth
        }

    /**
     * Requires the video not to be expanded, the opposite of what shouldShowLandscapeChatByDefault
     * requires.
     */
    val isOverlaidChat: Boolean
        get() = experience.isLandscapeMode(context) &&
            theatreLayoutPreferences.getLandscapeChatMode() === LandscapeChatMode.Column &&
            !theatreLayoutPreferences.isVideoExpanded

    fun shouldShowLandscapeChatByDefault(): Boolean =
        theatreLayoutPreferences.getLandscapeChatMode() == LandscapeChatMode.Column &&
            theatreLayoutPreferences.isVideoExpanded

    companion object {
        private const val LANDSCAPE_CHAT_PERCENT_PHONE = 30

        private const val LANDSCAPE_CHAT_PERCENT_TABLET = 25
    }
}
