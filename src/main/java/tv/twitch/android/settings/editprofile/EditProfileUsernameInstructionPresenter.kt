/*
 * Presenter that decides whether the signed-in user may change their username now and passes that
 * decision to the view as State. Its init pushes a Loading state, then calls canChangeUsername and
 * replaces Loading with Eligible or Ineligible. A failed call also gives Eligible. The attach
 * method sends each Continue click to the fragment router, which opens the username editing
 * fragment. State carries both the username and the eligibility, so every render has what it needs
 * for the instruction text.
 */
package tv.twitch.android.settings.editprofile

import androidx.fragment.app.FragmentActivity
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionPresenter.State.EligibilityState
import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionViewDelegate.Event.ContinueClicked
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse.CanChangeUsername
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse.CannotChangeUsername
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi

class EditProfileUsernameInstructionPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    accountManager: TwitchAccountManager,
    private val fragmentRouter: IFragmentRouter,
    editProfileApi: EditProfileApi
) :
    RxPresenter<EditProfileUsernameInstructionPresenter.State, EditProfileUsernameInstructionViewDelegate>() {

    init {
        renderViewOnStateChange()

        // A missing account username becomes an empty string, so the eligible text then shows an
        // empty bold name instead of failing.
        val username = accountManager.username ?: ""
        // Loading is pushed before the request, so the first render shows the spinner and hides
        // the Continue button.
        pushState(State(username, EligibilityState.Loading))
        // Each response maps to exactly one state: CanChangeUsername gives Eligible, and
        // CannotChangeUsername gives Ineligible with its eligibleDate.
        asyncSubscribe(editProfileApi.canChangeUsername(), { response: CanChangeUsernameResponse ->
            val eligibilityState = when (response) {
                CanChangeUsername -> EligibilityState.Eligible
                is CannotChangeUsername -> EligibilityState.Ineligible(response.eligibleDate)
            }
            // The username is read once in init, so each state pushed here reuses that value.
            pushState(State(username, eligibilityState))
        }, {
            // If the eligibility check fails, let the user continue anyway
            pushState(State(username, EligibilityState.Eligible))
        })
    }

    override fun attach(viewDelegate: EditProfileUsernameInstructionViewDelegate) {
        // Continue click events from this delegate go straight to navigation and never change
        // State.
        directSubscribe(viewDelegate.eventObserver(), onNext = { event ->
            when (event) {
                is ContinueClicked -> {
                    fragmentRouter.addOrRecreateFragment(
                        fragmentActivity,
                        EditProfileEditUsernameFragment(),
                        "EditProfileEditUsername",
                        null
                    )
                }
            }
        })
        super.attach(viewDelegate)
    }


    /**
     * Rendered whole on each push, so each new State must repeat the username together with the
     * new eligibility.
     */
    data class State(val username: String, val eligibilityState: EligibilityState) :
        PresenterState, ViewDelegateState {
        sealed class EligibilityState {
            object Loading : EligibilityState()
            object Eligible : EligibilityState()
            /**
             * The view uses eligibleDate only to build the time period shown in the unavailable
             * text.
             */
            data class Ineligible(val eligibleDate: Date) : EligibilityState()
        }
    }
}
