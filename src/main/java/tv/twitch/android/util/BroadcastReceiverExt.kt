/*
 * Registers a broadcast receiver and sets the exported flag where the platform requires it, with
 * not exported as the default.
 */
package tv.twitch.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

fun Context.registerReceiverWithExportedFlag(
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    exported: Boolean = false
): Intent? {
    // The three-argument overload with an export flag exists only from Android 13 (TIRAMISU).
    // Older versions take the plain two-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver,
            filter,
            if (exported) {
                Context.RECEIVER_EXPORTED
            } else {
                Context.RECEIVER_NOT_EXPORTED
            }
        )
    } else {
        registerReceiver(receiver, filter)
    }
}
