/*
 * Builds the date switcher view delegate from the hosting activity and the localized date
 * formatter, so the presenter can inflate and detach it through this factory.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dateswitcher

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.strings.LocalizedDateUtil

class CreatorAnalyticsStreamSummaryDateSwitcherViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val localizedDateUtil: LocalizedDateUtil
) : ViewDelegateFactory<CreatorAnalyticsStreamSummaryDateSwitcherViewDelegate>() {

    override fun createViewDelegate(): CreatorAnalyticsStreamSummaryDateSwitcherViewDelegate {
        return CreatorAnalyticsStreamSummaryDateSwitcherViewDelegate(activity, localizedDateUtil)
    }
}
