package tv.twitch.android.shared.broadcast.ivs.sdk

import androidx.fragment.app.FragmentActivity
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.Device
import javax.inject.Inject

/**
 * Crash generator class when we want a IVS crash demo
 */
class BroadcastIvsCrashGenerator @Inject constructor() {

    /**
     * Demo only: calling this is expected to crash the process through the IVS SDK.
     */
    fun generateIvsCrash(fragmentActivity: FragmentActivity) {
        // Deliberately misuses the IVS session api to trigger a crash
        val broadcastSession = BroadcastSession(
                fragmentActivity,
                null,
                BroadcastConfiguration(),
                emptyArray<Device.Descriptor>()
        )

        // With no devices and a default configuration, starting is expected to throw inside the
        // SDK.
        broadcastSession.start("abort", "abort")
    }
}
