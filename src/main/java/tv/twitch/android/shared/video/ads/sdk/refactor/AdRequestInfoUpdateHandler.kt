/*
 * Forwards each updated ad request info into the side-effects state machine as an
 * OnAdRequestInfoUpdate event, used as a plain function value.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import tv.twitch.android.shared.ads.models.AdRequestInfo

private class AdRequestInfoUpdateHandler(
    private val effects: PreloadAdPlayerSideEffects2,
) : (AdRequestInfo) -> Unit {
    override fun invoke(requestInfo: AdRequestInfo) {
        effects.stateMachine.pushEvent(PreloadAdPlayerSideEffects2.Event.OnAdRequestInfoUpdate(requestInfo))
    }
}
