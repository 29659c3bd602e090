/*
 * Exposes three view delegate factories for drops UI, and each one constructs its delegate with
 * the injected FragmentActivity as context.
 */
package tv.twitch.android.shared.drops.view

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.mvp.viewfactory.viewDelegateFactory
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate

class DropsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) {
    val timeBasedDropsExpandedViewDelegateFactory = viewDelegateFactory {
        TimeBasedDropsExpandedViewDelegate(
            activity
        )
    }
    val timeBasedDropsBannerViewDelegateFactory: ViewDelegateFactory<DefaultCommunityHighlightViewDelegate> =
        viewDelegateFactory {
            DefaultCommunityHighlightViewDelegate(
                activity
            )
        }
    /**
     * Builds DropsViewDelegate with its default LayoutInflater, which comes from the activity.
     */
    val eventBasedDropsViewDelegateFactory = viewDelegateFactory {
        DropsViewDelegate(
            activity
        )
    }
}
