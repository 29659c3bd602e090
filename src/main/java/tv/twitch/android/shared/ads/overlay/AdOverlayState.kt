/*
 * Models the ad overlay as either no ad playing or a playing ad carrying countdown text, optional
 * pod position and size, and minimized and link flags.
 */
package tv.twitch.android.shared.ads.overlay

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class AdOverlayState : ViewDelegateState, PresenterState {

    object NoAdPlaying : AdOverlayState()

    data class AdPlaying(
        val countdownText: String,
        val podPosition: Int?,
        val podSize: Int?,
        val minimized: Boolean,
        val hasUrl: Boolean
    ) : AdOverlayState()
}
