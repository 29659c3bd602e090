/*
 * Wraps the shared user profile icon presenter and a badge presenter for the creator toolbar. It
 * sets up the icon for the current user at construction and exposes the icon's click events to its
 * owner. attach hands each child its own part of the toolbar view delegate. Both children are
 * registered for lifecycle events in init. State is a single object, so this presenter holds no
 * data of its own.
 */
package tv.twitch.android.shared.creator.toolbar

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgePresenter
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter

class CreatorModeToolbarUserProfileIconPresenter @Inject constructor(
    private val profileIconBadgePresenter: ProfileIconBadgePresenter,
    private val userProfileIconPresenter: UserProfileIconPresenter
) : RxPresenter<CreatorModeToolbarUserProfileIconPresenter.State, CreatorModeToolbarUserProfileIconViewDelegate>() {

    init {
        registerSubPresentersForLifecycleEvents(profileIconBadgePresenter, userProfileIconPresenter)
        renderViewOnStateChange()
        // Availability is set with this toolbar's source name before the icon is set up for the
        // current user.
        userProfileIconPresenter.setupAvailability(AVAILABILITY_SOURCE)
        userProfileIconPresenter.setup(UserProfileIconPresenter.SetupInfo.SetupForCurrentUser)
    }

    fun clickEventObserver(): Flowable<UserProfileIconPresenter.Event.View> {
        return userProfileIconPresenter.clickEvents()
    }

    override fun attach(viewDelegate: CreatorModeToolbarUserProfileIconViewDelegate) {
        super.attach(viewDelegate)
        profileIconBadgePresenter.attach(viewDelegate.userProfileBadgeViewDelegate)
        userProfileIconPresenter.attach(viewDelegate.userProfileIconViewDelegate)
    }

    companion object {
        private const val AVAILABILITY_SOURCE = "creator_mode_toolbar"
    }

    object State : PresenterState, ViewDelegateState
}
