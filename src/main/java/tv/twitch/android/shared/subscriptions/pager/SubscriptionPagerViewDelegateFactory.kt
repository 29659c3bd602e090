/*
 * Creates the pager's view delegate on demand for the core view-factory base class, passing it the
 * injected activity, that activity's layout inflater and the color utility.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.util.ColorUtil

class SubscriptionPagerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val colorUtil: ColorUtil
) : ViewDelegateFactory<SubscriptionPagerViewDelegate>() {

    override fun createViewDelegate() =
        SubscriptionPagerViewDelegate(activity, activity.layoutInflater, colorUtil)
}
