/*
 * Lets the view-delegate framework build the follow/subscribe button view, using the injected
 * activity as context and inflating the layout with no parent.
 */
package tv.twitch.android.shared.subscriptions.button

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class TheatreFollowSubscribeButtonViewDelegateFactory @Inject constructor(
        private val activity: FragmentActivity
) : ViewDelegateFactory<TheatreFollowSubscribeButtonViewDelegate>() {

    override fun createViewDelegate(): TheatreFollowSubscribeButtonViewDelegate {
        return TheatreFollowSubscribeButtonViewDelegate.create(activity)
    }

}
