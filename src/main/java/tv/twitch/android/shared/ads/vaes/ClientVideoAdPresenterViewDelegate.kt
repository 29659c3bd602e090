package tv.twitch.android.shared.ads.vaes

import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * The ad player is placed in adPlayerFrame, which also serves as this delegate's root view.
 */
class ClientVideoAdPresenterViewDelegate(
    val adPlayerFrame: ViewGroup,
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(adPlayerFrame) {

    override fun render(state: ViewDelegateState) {
        // The frame only hosts the ad player; there is no state to render.
    }
}
