/*
 * Keeps community points settings in the CommunityPointsSettings file: two flags that read false
 * until set, and the enabled rewards held as one string.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

/**
 * Saves preferences related to the in-stream community points experience.
 */
class CommunityPointsPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "CommunityPointsSettings") {
    var isCommunityPointsOnboardingCompleted by BooleanDelegate(
        key = "community_points_onboarding",
        defaultValue = false
    )
    /**
     * Unlike the two flags, no default is passed here, so the value for an absent key comes from
     * StringDelegate itself.
     */
    var enabledRewards by StringDelegate(
        key = "community_points_enabled_rewards"
    )
    var isAprilFoolsEnabled by BooleanDelegate(
        key = "community_points_april_fools_enabled",
        defaultValue = false
    )

    companion object
}
