/*
 * View for the live callout; it only wraps the root of its inflated layout and adds no behaviour.
 */
package tv.twitch.android.feature.gueststar.callout

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.gueststar.callout.GuestStarLiveCalloutPresenter.State
import tv.twitch.android.feature.gueststar.databinding.GuestStarLiveCalloutBinding

class GuestStarLiveCalloutViewDelegate(
    context: Context,
    viewBinding: GuestStarLiveCalloutBinding = GuestStarLiveCalloutBinding.inflate(LayoutInflater.from(context))
) :
    RxViewDelegate<State, ViewDelegateEvent>(viewBinding.root) {
    /**
     * State is a single object with no fields, so there is nothing to update.
     */
    override fun render(state: State) {

    }
}
