package tv.twitch.android.feature.tablet.homeshelf

import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

/** Broadcast receiver for scheduling [HomeMediaRowWorker] when the device boots or media home asks to initialize programs. */
class HomeMediaRowBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var homeMediaRowJobScheduler: HomeMediaRowJobScheduler

    override fun onReceive(context: Context, intent: Intent?) {
        // Calls the Dagger receiver first so the scheduler field is injected before it is used.
        super.onReceive(context, intent)
        // A null intent or action is ignored; matching by suffix accepts any action ending in
        // either name.
        intent?.action?.let { action ->
            if (action.endsWith(Intent.ACTION_BOOT_COMPLETED) ||
                    action.endsWith("com.google.android.mediahome.action.INITIALIZE_PROGRAMS")) {
                // Scheduling repeatedly is harmless, since the scheduler keeps any periodic work
                // already enqueued.
                homeMediaRowJobScheduler.scheduleWork(context)
            }
        }
    }
}
