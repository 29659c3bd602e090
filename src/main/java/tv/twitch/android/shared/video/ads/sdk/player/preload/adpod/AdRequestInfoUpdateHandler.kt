/*
 * Turns each updated ad request info into an OnAdRequestInfoUpdate event and pushes it, unchanged,
 * into the side effects' state machine.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import tv.twitch.android.shared.ads.models.AdRequestInfo

internal class AdRequestInfoUpdateHandler(private val effects: AdPlayerSideEffects) : (AdRequestInfo) -> Unit {
    override fun invoke(requestInfo: AdRequestInfo) {
        effects.stateMachine.pushEvent(AdPlayerSideEffects.Event.OnAdRequestInfoUpdate(requestInfo))
    }
}
