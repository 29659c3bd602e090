/*
 * Drives the unverified email screen. attachViewDelegate attaches the view, sets the action bar
 * title, subscribes to the view's click events, then pushes an Initialized state holding the
 * account email. The subscription set up in init turns each state paired with the view into a
 * render call. Resend sends a fresh verification request for the current user and opens the verify
 * email screen. Change email opens the modification screen in the shared settings slot.
 */
package tv.twitch.android.shared.email.unverified

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.email.api.AccountVerificationApi
import tv.twitch.android.shared.email.router.EmailRouterImpl
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker

class EmailUnverifiedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val emailRouter: EmailRouterImpl,
    private val actionBar: ActionBar?,
    private val accountVerificationApi: AccountVerificationApi,
    private val emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
) : RxPresenter<EmailUnverifiedPresenter.State, EmailUnverifiedViewDelegate>() {

    sealed class State : PresenterState {
        data class Initialized(val email: String) : State()
    }

    init {
        // Subscribed in init, so it is in place before attachViewDelegate pushes the first state.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                is State.Initialized -> {
                    viewDelegate.render(EmailUnverifiedViewDelegate.State.Initialized(state.email))
                }
            }
        }
    }

    fun attachViewDelegate(viewDelegate: EmailUnverifiedViewDelegate) {
        attach(viewDelegate)
        actionBar?.setTitle(R.string.email_verification)
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is EmailUnverifiedViewDelegate.Event.OnChangeEmailClicked -> {
                    onChangeEmailClicked()
                }
                is EmailUnverifiedViewDelegate.Event.OnResendVerificationClicked -> {
                    onResendVerificationClicked()
                }
            }
        }
        // Pushed last, after the event subscription is set up. A null account email is rendered as
        // an empty string.
        pushState(State.Initialized(twitchAccountManager.email.orEmpty()))
    }

    override fun onActive() {
        super.onActive()
        // The page view is tracked on every activation, not only the first.
        emailPhonePasswordSettingsTracker.trackEmailUnverifiedPageView()
    }

    private fun onResendVerificationClicked() {
        // The request goes out before navigating. showVerifyEmailScreen gets no email here, so
        // that screen's bundle carries only the Settings destination.
        accountVerificationApi.requestAccountVerification(
            twitchAccountManager.userId.toString(),
            twitchAccountManager.email.orEmpty()
        )
        emailRouter.showVerifyEmailScreen(activity)
    }

    private fun onChangeEmailClicked() {
        emailRouter.showEmailModificationScreen(activity)
    }
}
