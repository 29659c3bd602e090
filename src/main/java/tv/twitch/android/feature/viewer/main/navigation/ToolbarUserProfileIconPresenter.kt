/*
 * Drives the toolbar's profile icon by composing two sub-presenters, one for the status badge and
 * one for the icon itself. Construction registers both for lifecycle events and sets the icon up
 * for the current user. After that, attach only has to give each sub-presenter its matching child
 * view delegate. Click events pass straight through from the icon presenter, and this presenter's
 * own State holds no data.
 */
package tv.twitch.android.feature.viewer.main.navigation

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgePresenter
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter

class ToolbarUserProfileIconPresenter @Inject constructor(
    private val profileIconBadgePresenter: ProfileIconBadgePresenter,
    private val userProfileIconPresenter: UserProfileIconPresenter
) : RxPresenter<ToolbarUserProfileIconPresenter.State, ToolbarUserProfileViewDelegate>() {
    init {
        registerSubPresentersForLifecycleEvents(profileIconBadgePresenter, userProfileIconPresenter)
        renderViewOnStateChange()

        // Availability is set before setup, both during construction, so the icon is configured
        // before any view is attached.
        userProfileIconPresenter.setupAvailability("main_activity_toolbar")
        userProfileIconPresenter.setup(UserProfileIconPresenter.SetupInfo.SetupForCurrentUser)
    }

    fun clickEventObserver(): Flowable<UserProfileIconPresenter.Event.View> {
        return userProfileIconPresenter.clickEvents()
    }

    /**
     * Calls super first, then binds each sub-presenter to the child delegate that
     * ToolbarUserProfileViewDelegate builds for it.
     */
    override fun attach(viewDelegate: ToolbarUserProfileViewDelegate) {
        super.attach(viewDelegate)
        profileIconBadgePresenter.attach(viewDelegate.userProfileBadgeViewDelegate)
        userProfileIconPresenter.attach(viewDelegate.userProfileIconViewDelegate)
    }

    /**
     * A single stateless object, so rendering on state change has nothing to draw here.
     */
    object State : PresenterState, ViewDelegateState

    companion object
}
