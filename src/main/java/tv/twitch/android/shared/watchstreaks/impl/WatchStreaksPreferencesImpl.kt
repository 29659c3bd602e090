/*
 * Keeps flags recording whether the user has seen the new indicators on the community points icon
 * and on the community rewards drawer, in a preferences file named WatchStreaksPrefs.
 */
package tv.twitch.android.shared.watchstreaks.impl

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksPreferences

class WatchStreaksPreferencesImpl @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "WatchStreaksPrefs"), WatchStreaksPreferences {

    /**
     * Both flags read false until something sets them, so fresh or cleared storage starts with
     * neither indicator marked as seen.
     */
    override var userHasSeenCommunityPointsIconNewIndicator: Boolean by BooleanDelegate(
        UserHasSeenCommunityPointsIconNewIndicatorKey, false
    )

    override var userHasSeenCommunityRewardsNewIndicator: Boolean by BooleanDelegate(
        UserHasSeenCommunityRewardsNewIndicatorKey, false
    )

    companion object {
        private const val UserHasSeenCommunityPointsIconNewIndicatorKey = "WatchStreaks/CopoIconNewItemSeen"
        private const val UserHasSeenCommunityRewardsNewIndicatorKey = "WatchStreaks/CopoDrawerNewItemSeen"
    }
}
