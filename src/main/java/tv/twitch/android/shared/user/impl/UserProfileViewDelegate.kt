/*
 * Renders the toolbar profile icon from presenter state and sends taps back to the presenter as
 * view events. The click listener is set once at construction. render resets and reinstalls the
 * long-click listener on every call, so only a logged-in user's icon responds to long presses.
 */
package tv.twitch.android.shared.user.impl

import android.content.Context
import android.view.View

import androidx.annotation.IdRes

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.ui.elements.R as UiElementsR

class UserProfileViewDelegate(
    context: Context,
    root: View,
    @IdRes iconId: Int = UiElementsR.id.profile_pic_toolbar_image
) :
    RxViewDelegate<UserProfileIconPresenter.State, UserProfileIconPresenter.Event.View>(
        context,
        root
    ) {

    private val icon = findView<NetworkImageWidget>(iconId)

    init {
        // This is set once here rather than in render, so a tap pushes Click in every state,
        // including anonymous, error and None.
        icon.setOnClickListener {
            pushEvent(UserProfileIconPresenter.Event.View.Click)
        }
    }

    private fun setupForAnonymousUser() {
        icon.setImageResource(CoreR.drawable.user_placeholder_circular)
        icon.setOnLongClickListener(null)
    }

    private fun setupForLoggedInUser(user: UserProfileIconPresenter.UserInfo.User) {
        icon.setImageURL(user.userLogoUrl)
        icon.setOnLongClickListener {
            pushEvent(UserProfileIconPresenter.Event.View.LongClick)
            true
        }
    }

    override fun render(state: UserProfileIconPresenter.State) {
        // This is cleared before any branch, so a long-click handler from an earlier logged-in
        // render never carries over into another state. None returns early and keeps the current
        // image, but it is still left without a long click.
        icon.setOnLongClickListener(null)
        when (state) {
            is UserProfileIconPresenter.State.IconLoadedWithUser -> {
                when (val userInfo = state.userInfo) {
                    UserProfileIconPresenter.UserInfo.AnonymousUser -> setupForAnonymousUser()
                    is UserProfileIconPresenter.UserInfo.User -> setupForLoggedInUser(
                        userInfo
                    )
                }
            }
            is UserProfileIconPresenter.State.Error -> setupForAnonymousUser()
            UserProfileIconPresenter.State.None -> {
                // Nothing to render for this state
                return
            }
            is UserProfileIconPresenter.State.Initialized -> setupForAnonymousUser()
        }
    }
}
