/*
 * Wraps the creator toolbar's profile picture: it finds the status indicator image in its view,
 * then builds a badge delegate on that image and a user profile delegate, both exposed as internal
 * properties.
 */
package tv.twitch.android.shared.creator.toolbar

import android.view.View
import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgeViewDelegate
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.user.impl.UserProfileViewDelegate

class CreatorModeToolbarUserProfileIconViewDelegate(view: View) : RxViewDelegate<CreatorModeToolbarUserProfileIconPresenter.State, ViewDelegateEvent>(view) {

    private val badge: ImageView = findView(R.id.profile_pic_status_indicator)

    /**
     * The profile delegate is built from the root of the whole view hierarchy, not from this
     * delegate's own view.
     */
    internal val userProfileIconViewDelegate = UserProfileViewDelegate(context, contentView.rootView)
    internal val userProfileBadgeViewDelegate = ProfileIconBadgeViewDelegate(badge)

    override fun render(state: CreatorModeToolbarUserProfileIconPresenter.State) {
    }
}
