/*
 * Renders the badge ImageView, with its visibility driven by the state's isLive flag, and tints it
 * red on every render.
 */
package tv.twitch.android.shared.profile.iconbadge

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R

class ProfileIconBadgeViewDelegate(private val view: ImageView) : RxViewDelegate<ProfileIconBadgePresenter.State, ViewDelegateEvent>(view) {
    override fun render(state: ProfileIconBadgePresenter.State) {
        view.visibilityForBoolean(state.params.isLive)
        // The tint does not depend on state, so each render reapplies the same color.
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
    }
}
