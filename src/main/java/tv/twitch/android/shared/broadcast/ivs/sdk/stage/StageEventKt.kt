/*
 * Maps IVS SDK connection and publish states onto StageConnectionState so that both use one set of
 * values. The two mappings follow the same pattern. The idle SDK state becomes Error when an
 * exception is given and Disconnected otherwise. The in-progress state becomes Connecting, and the
 * done state becomes Connected.
 */
@file:JvmName("StageEventKt")

package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.annotation.TargetApi
import android.os.Build
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Stage

@TargetApi(Build.VERSION_CODES.Q)
fun Stage.ConnectionState.toConnectionState(
    exception: BroadcastException?
): StageConnectionState =
    when (this) {
        // Example: DISCONNECTED with a null exception gives Disconnected; DISCONNECTED with an
        // exception e gives Error(e).
        Stage.ConnectionState.DISCONNECTED -> exception
            ?.let { StageConnectionState.Error(it) }
            ?: StageConnectionState.Disconnected
        Stage.ConnectionState.CONNECTING -> StageConnectionState.Connecting
        Stage.ConnectionState.CONNECTED -> StageConnectionState.Connected
    }

@TargetApi(Build.VERSION_CODES.Q)
fun Stage.PublishState.toConnectionState(
    exception: BroadcastException? = null
): StageConnectionState =
    when (this) {
        // NOT_PUBLISHED is interpreted as Disconnected unless an exception occurred in which case
        // the error should be shown.
        Stage.PublishState.NOT_PUBLISHED -> exception
            ?.let { StageConnectionState.Error(it) }
            ?: StageConnectionState.Disconnected
        Stage.PublishState.ATTEMPTING_PUBLISH -> StageConnectionState.Connecting
        Stage.PublishState.PUBLISHED -> StageConnectionState.Connected
    }
