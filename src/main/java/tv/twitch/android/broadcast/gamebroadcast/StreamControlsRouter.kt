/*
 * Starts the stream-control activities from a given context; three of its four intents come from
 * GameBroadcastIntentHelper.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsSettingsActivity

class StreamControlsRouter @Inject constructor(
    private val gameBroadcastIntentHelper: GameBroadcastIntentHelper
) {
    fun confirmOverlayDismiss(context: Context) {
        val intent = gameBroadcastIntentHelper.createIntentForOverlayDismiss(context)
        context.startActivity(intent)
    }

    fun openStreamControlsSettings(context: Context) {
        val intent = Intent(context, StreamControlsSettingsActivity::class.java)
        // NEW_TASK is required when the context is not an Activity, such as a service. CLEAR_TOP
        // reuses a settings activity already in the task and closes any activities above it.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun requestCameraPermission(context: Context) {
        val intent = gameBroadcastIntentHelper.createIntentForCameraPermission(context)
        context.startActivity(intent)
    }

    fun showScreenLockEndedStreamAlert(context: Context) {
        val intent = gameBroadcastIntentHelper.createIntentForScreenLockEndedStreamDismiss(context)
        context.startActivity(intent)
    }
}
