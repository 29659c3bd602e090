/*
 * Carries the injected portal bridge, so a caller needs only an inflater and container to build
 * ChallengeGatesWebViewViewDelegate.
 */
package tv.twitch.android.shared.challenge.gates.webview

import android.view.LayoutInflater
import android.view.ViewGroup
import javax.inject.Inject

class ChallengeGatesWebViewViewDelegateFactory @Inject constructor(
    private val portalBridge: ChallengeGatesPortalBridge
) {
    fun create(inflater: LayoutInflater, container: ViewGroup?): ChallengeGatesWebViewViewDelegate {
        return ChallengeGatesWebViewViewDelegate.create(inflater, container, portalBridge)
    }
}
