/*
 * Presenter for the username-change completion screen: it holds the current account's username as
 * State and sends a Done click back to the edit-profile screen. The state is pushed once at
 * construction, and renderViewOnStateChange makes any attached view render it.
 */
package tv.twitch.android.settings.editprofile

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.R

class EditProfileEditUsernameCompletePresenter @Inject constructor(
        private val fragmentActivity: FragmentActivity,
        accountManager: TwitchAccountManager,
        private val fragmentRouter: IFragmentRouter
) : RxPresenter<EditProfileEditUsernameCompletePresenter.State, EditProfileEditUsernameCompleteViewDelegate>() {

    data class State(val username: String) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()

        val username = accountManager.username
        // A missing username is reported through CrashReporterUtil, and the state falls back to an
        // empty string instead.
        if (username == null) {
            CrashReporterUtil.throwDebugAndLogProd(R.string.edit_profile_edit_username_complete_missing_username)
        }

        pushState(State(username = username.orEmpty()))
    }

    override fun attach(viewDelegate: EditProfileEditUsernameCompleteViewDelegate) {
        // Disposed when the view detaches, so each newly created view gets a fresh subscription.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is EditProfileEditUsernameCompleteViewDelegate.Event.DoneClicked -> {
                    // Pops back to the entry tagged with the EditProfile destination's string
                    // form.
                    fragmentRouter.popBackStackToTag(fragmentActivity, SettingsDestination.EditProfile.toString())
                }
            }
        }

        // Runs after the event subscription is set up.
        super.attach(viewDelegate)
    }
}
