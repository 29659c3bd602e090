/*
 * Decides whether the referral link card is shown and handles its copy button. At construction it
 * reads the account's referral link once and pushes a ReferralLink or NoReferralLink state. Once a
 * view delegate is attached, states are rendered into it, and copy clicks put the link on the
 * clipboard and show a toast.
 */
package tv.twitch.android.feature.referral.link.referrallinkcard

import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.util.ToastUtil
import javax.inject.Inject

class ReferralLinkCardPresenter @Inject constructor(
    accountManager: TwitchAccountManager,
    private val copyToClipboardHelper: CopyToClipboardHelper,
    private val toastUtil: ToastUtil
) :
    RxPresenter<ReferralLinkCardPresenter.State, ReferralLinkCardViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object NoReferralLink : State()
        class ReferralLink(val referralLink: String) : State()
    }

    override fun attach(viewDelegate: ReferralLinkCardViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.eventObserver()
            .directSubscribe {
                when (it) {
                    is ReferralLinkCardViewDelegate.Event.CopyReferralLinkClicked -> {
                        copyToClipboardHelper.copyTextToClipboard(it.referralLink)
                        toastUtil.showToast(R.string.referral_link_copied_toast)
                    }
                }
            }
    }

    init {
        // A null result from the account manager yields NoReferralLink, which the card view
        // renders by hiding its container.
        accountManager.getReferralLink()?.let { referralLink ->
            pushState(State.ReferralLink(referralLink))
        } ?: run {
            pushState(State.NoReferralLink)
        }

        // Each emitted pair of view delegate and state is rendered, which is how the state pushed
        // above reaches the card.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            viewDelegate.render(state)
        }
    }
}
