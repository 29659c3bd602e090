/*
 * Stores watch streak debug switches and fake milestone query values in the debug
 * SharedPreferences file, each under its own key. Share status is kept as a lowercase string and
 * mapped to and from MilestoneShareStatus in the getter and setter, so the two tables must stay in
 * step or a saved status will read back differently.
 */
package tv.twitch.android.shared.watchstreaks.impl

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences

class WatchStreaksDebugPreferencesImpl @Inject constructor(
    context: Context,
    @Named("debugPrefs") sharedPrefs: SharedPreferences
) : SharedPreferencesFile(context, sharedPrefs),
    WatchStreaksDebugPreferences {

    /**
     * WatchStreaksModule reads this to pick the debug milestone fetcher over the real one, and it
     * defaults to false when nothing is stored.
     */
    override var fakeViewerMilestoneQueryResponseEnabled: Boolean
        get() = getBoolean(MilestoneQueryResponseEnabledKey, false)
        set(value) {
            updateBoolean(MilestoneQueryResponseEnabledKey, value)
        }

    /**
     * No stored value, or a stored string that matches none of the five names, reads back as null.
     */
    override var fakeViewerMilestoneQueryShareStatus: MilestoneShareStatus?
        get() = getString(MilestoneQueryShareStatusKey, null)?.let { status ->
            when (status) {
                "do_not_share" -> MilestoneShareStatus.DO_NOT_SHARE
                "shared" -> MilestoneShareStatus.SHARED
                "unknown" -> MilestoneShareStatus.UNKNOWN
                "can_share" -> MilestoneShareStatus.CAN_SHARE
                "can_not_share" -> MilestoneShareStatus.CAN_NOT_SHARE
                else -> null
            }
        }
        set(status) {
            updateString(
                MilestoneQueryShareStatusKey,
                when (status) {
                    // Clearing the status passes null to updateString rather than one of the
                    // status names.
                    null -> null
                    MilestoneShareStatus.DO_NOT_SHARE -> "do_not_share"
                    MilestoneShareStatus.SHARED -> "shared"
                    MilestoneShareStatus.UNKNOWN -> "unknown"
                    MilestoneShareStatus.CAN_SHARE -> "can_share"
                    MilestoneShareStatus.CAN_NOT_SHARE -> "can_not_share"
                }
            )
        }

    /**
     * Stored as a raw string with no parsing, and it reads null until set.
     */
    override var fakeViewerMilestoneQueryValue: String?
        get() = getString(MilestoneQueryValueKey, null)
        set(value) {
            updateString(MilestoneQueryValueKey, value)
        }

    override var fakeViewerMilestoneQueryWasReset: Boolean
        get() = getBoolean(MilestoneQueryWasResetKey, false)
        set(value) {
            updateBoolean(MilestoneQueryWasResetKey, value)
        }

    /**
     * Backed by BooleanDelegate instead of explicit getBoolean and updateBoolean calls, with the
     * same false default as the flags above.
     */
    override var theaterDebugMenuEnabled: Boolean
        by BooleanDelegate(TheaterDebugMenuEnabledKey, false)

    /**
     * All keys share the WatchStreaksDebug/ prefix, and renaming one leaves the value saved under
     * the old key unread.
     */
    companion object {
        private const val MilestoneQueryResponseEnabledKey = "WatchStreaksDebug/FakeMilestoneQueryEnabled"
        private const val MilestoneQueryShareStatusKey = "WatchStreaksDebug/FakeMilestoneQueryShareStatus"
        private const val MilestoneQueryValueKey = "WatchStreaksDebug/FakeMilestoneQueryValue"
        private const val MilestoneQueryWasResetKey = "WatchStreaksDebug/FakeMilestoneQueryWasReset"
        private const val TheaterDebugMenuEnabledKey = "WatchStreaksDebug/TheaterMenuEnabled"
    }
}
