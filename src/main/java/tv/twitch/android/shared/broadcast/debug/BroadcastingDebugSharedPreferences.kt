package tv.twitch.android.shared.broadcast.debug

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.DebugBooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.DebugBroadcastEligibilityState

private const val debugBroadcastEligibilityStateKey = "debug_broadcast_eligibility_state"

/**
 * Broadcasting settings of the creator debug menu: the stream-key eligibility answer to fake and
 * whether ingest tests show their debug toasts.
 */
class BroadcastingDebugSharedPreferences @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "BroadcastingDebug") {

    private var isIngestTestToastsShown: Boolean by DebugBooleanDelegate("show_ingest_test_toasts", false)

    /**
     * The state is stored by its enum name; a missing or unknown name reads as DEFAULT.
     */
    fun getDebugBroadcastEligibilityState(): DebugBroadcastEligibilityState {
        val name = getString(debugBroadcastEligibilityStateKey, null)
        return DebugBroadcastEligibilityState.entries.firstOrNull { it.name == name }
            ?: DebugBroadcastEligibilityState.DEFAULT
    }

    fun setDebugBroadcastEligibilityState(state: DebugBroadcastEligibilityState) {
        updateString(debugBroadcastEligibilityStateKey, state.name)
    }

    fun getShowIngestTestToasts(): Boolean = isIngestTestToastsShown

    fun setShowIngestTestToasts(show: Boolean) {
        isIngestTestToastsShown = show
    }
}
