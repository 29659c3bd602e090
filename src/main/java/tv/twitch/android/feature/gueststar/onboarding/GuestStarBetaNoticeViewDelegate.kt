/*
 * Wraps the beta notice layout and pushes ContinueToBetaClicked when its button is tapped. Render
 * is empty because the presenter's State holds no data.
 */
package tv.twitch.android.feature.gueststar.onboarding

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.gueststar.databinding.BetaNoticeLayoutBinding

class GuestStarBetaNoticeViewDelegate(
    context: Context,
    viewBinding: BetaNoticeLayoutBinding = BetaNoticeLayoutBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<GuestStarBetaNoticePresenter.State, GuestStarBetaNoticeViewDelegate.ContinueToBetaClicked>(
    viewBinding.root
) {
    object ContinueToBetaClicked : ViewDelegateEvent

    init {
        viewBinding.betaNoticeButton.setOnClickListener {
            pushEvent(ContinueToBetaClicked)
        }
    }

    override fun render(state: GuestStarBetaNoticePresenter.State) {

    }
}
