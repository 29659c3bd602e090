package tv.twitch.android.shared.drops.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class DropsClaimsViewDelegateFactory(
    private val activity: FragmentActivity,
    private val parent: View,
) : ViewDelegateFactory<DropsClaimsViewDelegate>() {

    /**
     * Lets callers supply the parent view at creation time while the activity comes from
     * elsewhere.
     */
    interface Factory {
        fun create(parent: View): DropsClaimsViewDelegateFactory
    }

    /**
     * Each call builds a new delegate tied to the same activity and parent.
     */
    override fun createViewDelegate(): DropsClaimsViewDelegate {
        return DropsClaimsViewDelegate(activity, parent)
    }
}
