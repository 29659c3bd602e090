/*
 * Makes header view delegates, using the injected activity as the inflation context.
 */
package tv.twitch.android.feature.followed.header

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class FollowingHeaderViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<FollowingHeaderViewDelegate>() {

    override fun createViewDelegate() = FollowingHeaderViewDelegate(activity)
}
