/*
 * Holds debug-only switches and one integer override, each declared as a property through
 * DebugBooleanDelegate or DebugIntDelegate with a fixed preference key and a default value, on top
 * of the named debug SharedPreferences. One method clears onboarding state in a separate community
 * points preferences file. Every boolean switch defaults to false, so features stay off until set.
 */
package tv.twitch.android.shared.community.debug

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.preferences.DebugBooleanDelegate
import tv.twitch.android.preferences.DebugIntDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile

class CommunityDebugSharedPreferences @Inject constructor(
    context: Context,
    @Named("debugPrefs") sharedPrefs: SharedPreferences,
    private val communityPointsPrefs: CommunityPointsPreferencesFile,
) : SharedPreferencesFile(context, sharedPrefs) {
    var isPredictionsDebugEnabled by DebugBooleanDelegate("EnableDebugPredictions", false)
    var isMultiOptionPredictionsDebugEnabled by DebugBooleanDelegate(
        "EnableDebugMultiOptionPredictions",
        false
    )
    var isHighlightDebugEnabled by DebugBooleanDelegate("EnableDebugHighlights", false)
    var isChatSettingsEntryVisible by DebugBooleanDelegate("EnableDebugChatSettingsEntry", false)
    var isPrivateCalloutsDebugEnabled by DebugBooleanDelegate("EnableDebugPrivateCallouts", false)
    var isChatSpammerDebugEnabled by DebugBooleanDelegate("EnableDebugChatSpammer", false)
    /**
     * The key marks the value as milliseconds, so the default 5000 means five seconds of emote
     * animation in chat.
     */
    var emoteAnimationDurationOverwriteInChat by DebugIntDelegate(
        "EmoteAnimationDurationInChatMilliseconds",
        5000
    )
    var isFakeFreeformTagsEnabled by DebugBooleanDelegate("EnableFakeFreeformTags", false)
    var isGuestStarDebugEnabled by DebugBooleanDelegate("GuestStarDebugEnabled", false)
    var isUserNoticeDebugEnabled by DebugBooleanDelegate("UserNoticeDebugEnabled", false)
    var isSprigDevelopmentEnabled by DebugBooleanDelegate("SprigDevelopmentEnabled", false)

    /**
     * Removes only this one key, and from the community points file rather than the debug
     * preferences this class extends, so other stored community points values are kept.
     */
    fun resetCommunityPointsOnboardingState() {
        communityPointsPrefs.remove("community_points_onboarding")
    }

    companion object
}
