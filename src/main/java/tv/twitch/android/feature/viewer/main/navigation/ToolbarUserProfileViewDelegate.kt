/*
 * Wraps the toolbar profile view and exposes two child view delegates for the presenter to attach.
 * One wraps the status indicator image and the other is built on the root view.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.view.View
import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.profile.iconbadge.ProfileIconBadgeViewDelegate
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.user.impl.UserProfileViewDelegate

class ToolbarUserProfileViewDelegate(view: View) :
    RxViewDelegate<ToolbarUserProfileIconPresenter.State, ViewDelegateEvent>(view) {

    private val badge = findView<ImageView>(R.id.profile_pic_status_indicator)
    /**
     * Built on contentView.rootView, the top of this view's hierarchy, rather than on contentView
     * itself.
     */
    internal val userProfileIconViewDelegate = UserProfileViewDelegate(
        context,
        contentView.rootView
    )
    internal val userProfileBadgeViewDelegate = ProfileIconBadgeViewDelegate(badge)

    /**
     * State carries nothing, and the child delegates handle their own drawing.
     */
    override fun render(state: ToolbarUserProfileIconPresenter.State) {
        // Empty
    }
}
