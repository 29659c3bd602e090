/*
 * Turns a broadcast SDK exception into the overlay alert to show, grouping lost connections apart
 * from slow networks.
 */
@file:JvmName("BroadcastOverlayErrorAlertKt")

package tv.twitch.android.shared.broadcast.models

import tv.twitch.android.shared.broadcast.ivs.sdk.models.CommonBroadcastException

fun CommonBroadcastException.toOverlayErrorAlertEvent(): BroadcastOverlayErrorAlert {
    // The when has no else branch, so it compiles only while every CommonBroadcastException case
    // is mapped. Default and StartStreamFailedAndCanRetry are never returned here.
    return when (this) {
        CommonBroadcastException.FailedToRecoverStream,
        CommonBroadcastException.EOF,
        -> BroadcastOverlayErrorAlert.LostConnection

        CommonBroadcastException.NetworkTooFarBehind,
        CommonBroadcastException.BitrateTooHigh,
        -> BroadcastOverlayErrorAlert.BadNetworkConnection

        CommonBroadcastException.PreviousStreamDisconnectedImproperly -> BroadcastOverlayErrorAlert.StartStreamFailedAndMustWait
    }
}
