/*
 * Hosts the guest star host-preview player: it finds the player container in the inflated view and
 * builds a DefaultPlayerViewDelegate inside it, which callers reach through
 * twitchPlayerViewDelegate.
 */
package tv.twitch.android.feature.gueststar.pip

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class GuestStarHostPreviewViewDelegate(
    view: View,
    transitionHelper: TransitionHelper,
) : RxViewDelegate<GuestStarHostPreviewPresenter.State, ViewDelegateEvent>(view) {
    private val playerContainer = findView<ViewGroup>(R.id.gs_floating_playback_content_player)
    /**
     * Property initializers run top to bottom, so playerContainer is already resolved when it is
     * passed here.
     */
    val twitchPlayerViewDelegate = DefaultPlayerViewDelegate.createAndAddToContainer(
        context,
        playerContainer,
        transitionHelper,
    )

    override fun render(state: GuestStarHostPreviewPresenter.State) {
        // no op
    }
}
