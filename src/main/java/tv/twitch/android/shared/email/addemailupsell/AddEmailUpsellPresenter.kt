/*
 * Drives the add-email upsell. It listens to the view's events, turns each edit of the email into
 * a validity state, and on submit sends the email to the account API before dismissing the dialog.
 * States are pushed with pushState, and the subscription set up in init hands them to the attached
 * view to render. When the hosting dialog is dismissed, onDismiss opens onboarding with the
 * injected branch-link flag and channel name.
 */
package tv.twitch.android.shared.email.addemailupsell

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.shared.email.emailmodification.EmailModificationState
import tv.twitch.android.shared.email.emailmodification.EmailModificationViewDelegate
import tv.twitch.android.shared.email.emailmodification.EmailModificationViewEvent
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.models.UpdateEmailResult

class AddEmailUpsellPresenter @Inject constructor(
    @param:Named("channelName") private val channelName: String?,
    @param:Named("fromBranchLink") private val fromBranchLink: Boolean,
    private val activity: FragmentActivity,
    private val accountApi: AccountApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val inputValidator: InputValidator,
    private val onboardingRouter: OnboardingRouter,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val addEmailUpsellTracker: AddEmailUpsellTracker
) : RxPresenter<EmailModificationState, EmailModificationViewDelegate>() {
    /**
     * Shows Loading, then sends the update for the logged-in user's id. On a Successful result
     * that carries a user model, the stored user info is refreshed. Every other result that
     * arrives still dismisses the dialog. Only an error from the call itself pushes RequestError,
     * which leaves the dialog open.
     */
    private fun updateUserEmail(email: String) {
        pushState(EmailModificationState.Loading)
        val userId = twitchAccountManager.userId.toString()
        asyncSubscribe(
            accountApi.updateUserEmail(userId, email),
            { result ->
                if (result is UpdateEmailResult.Successful) {
                    val user = result.loggedInUserInfoModel
                    if (user != null) {
                        loggedInUserInfoUpdater.updateWithLoggedInUserModel(user)
                    }
                }
                dialogDismissDelegate.dismiss()
                Unit
            },
            { pushState(EmailModificationState.RequestError(R.string.generic_something_went_wrong, R.string.generic_error_subtitle)) })
    }

    /**
     * EMPTY and INVALID both push InvalidInput with that verdict's own error string, and VALID
     * pushes ValidInput. Any other verdict leaves the current state unchanged.
     */
    private fun validateEmail(event: EmailModificationViewEvent.TextChanged) {
        val email = event.value
        val emailValidity = inputValidator.checkEmailValidity(email)
        when (emailValidity) {
            InputValidator.EmailValidity.EMPTY, InputValidator.EmailValidity.INVALID -> {
                pushState(EmailModificationState.InvalidInput(emailValidity.errorResId))
            }

            InputValidator.EmailValidity.VALID -> {
                pushState(EmailModificationState.ValidInput)
            }

            else -> {
            }
        }
    }

    public override fun onActive() {
        super.onActive()
        addEmailUpsellTracker.trackScreenView()
    }

    fun onDismiss() {
        onboardingRouter.showOnboarding(activity, fromBranchLink, channelName)
    }

    /**
     * Sets up the shared email view for this flow. The toolbar action becomes a tracked Skip that
     * dismisses the dialog, the navigation icon is removed, and the first state carries the upsell
     * title and description.
     */
    public override fun attach(viewDelegate: EmailModificationViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setToolbarTitle(R.string.add_an_email)
        viewDelegate.setToolbarVisibility(true)
        viewDelegate.setActionButtonListener {
            addEmailUpsellTracker.trackSkipClicked()
            dialogDismissDelegate.dismiss()
        }
        viewDelegate.setActionButtonText(activity.getString(R.string.skip))
        viewDelegate.setActionButtonVisibility(true)
        viewDelegate.setNavigationIcon(null)
        pushState(
            EmailModificationState.ChangeEmailInitialized(
                activity.getString(R.string.add_email_upsell_title),
                activity.getString(R.string.add_email_upsell_description)
            )
        )
        // Input clicks and submits are tracked before they are handled. A submit sends the event's
        // email straight to the API, and this code does not validate it again.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            if (event is EmailModificationViewEvent.InputClicked) {
                addEmailUpsellTracker.trackInputClicked()
            } else if (event is EmailModificationViewEvent.TextChanged) {
                validateEmail(event)
            } else if (event is EmailModificationViewEvent.SubmitButtonClicked) {
                addEmailUpsellTracker.trackSubmitClicked()
                updateUserEmail(event.email)
            }
        }
    }

    init {
        // Each emitted pair is destructured as view, then state, and the view renders that state.
        directSubscribe(viewAndStateObserver()) { (first, second) -> first.render(second) }
    }
}
