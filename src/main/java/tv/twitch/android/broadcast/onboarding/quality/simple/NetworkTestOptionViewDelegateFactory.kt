/*
 * Creates NetworkTestOptionViewDelegate instances for the base ViewDelegateFactory, each one built
 * with the injected activity as its context.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class NetworkTestOptionViewDelegateFactory @Inject constructor(
        private val activity: FragmentActivity
) : ViewDelegateFactory<NetworkTestOptionViewDelegate>() {
    override fun createViewDelegate(): NetworkTestOptionViewDelegate {
        return NetworkTestOptionViewDelegate(activity)
    }
}
