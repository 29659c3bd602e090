/*
 * Holds discovery feed flags and the following drawer's sort method in the DiscoveryFeed file,
 * storing the enum by its name as a string.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.discoveryfeed.FollowingDrawerSortMethod
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class DiscoveryFeedSharedPreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "DiscoveryFeed") {

    companion object {
        private const val MUTE_STATE_KEY = "is_feed_muted"
        private const val FOLLOWING_DRAWER_SORT_METHOD_KEY = "shared_pref_sort_method"

        private const val IS_EXPERIMENT_OVERRIDEN_KEY =
            "shared_pref_is_experiment_overriden_twitch_con_23"
    }

    var isFeedMuted: Boolean by BooleanDelegate(MUTE_STATE_KEY, false)

    var isExperimentOverriddenForTC23: Boolean by BooleanDelegate(IS_EXPERIMENT_OVERRIDEN_KEY, false)

    /**
     * The only flag here that defaults to true, so the popup shows until it is switched off.
     */
    var displayExplicitSignalsPopup: Boolean by BooleanDelegate(
        key = "display_explicit_signals_popup",
        defaultValue = true
    )

    /**
     * Stored as the constant's name and parsed back with valueOf, so values round-trip; the
     * default "Recommended" must name a constant, and a stored string that names none makes
     * valueOf throw.
     */
    var sortMethod: FollowingDrawerSortMethod
        get() = FollowingDrawerSortMethod.valueOf(
            getStringOrDefault(
                FOLLOWING_DRAWER_SORT_METHOD_KEY,
                "Recommended"
            )
        )
        set(value) {
            updateString(
                FOLLOWING_DRAWER_SORT_METHOD_KEY,
                value.name
            )
        }
}
