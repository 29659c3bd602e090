/*
 * Supplies the view delegate for the expanded shoutout view, building it from the injected
 * activity, span helper, shoutouts utility and game list binder.
 */
package tv.twitch.android.shared.shoutouts

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.shoutouts.expanded.CommunityShoutoutsExpandedViewDelegate
import tv.twitch.android.shared.shoutouts.expanded.GameListAdapterBinder
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class CommunityShoutoutsViewDelegateFactory @Inject internal constructor(
    private val activity: FragmentActivity,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val shoutoutsUtil: ShoutoutsUtil,
    private val adapterBinder: GameListAdapterBinder
) : ViewDelegateFactory<CommunityShoutoutsExpandedViewDelegate>() {
    /**
     * Each call builds a new delegate instance; the activity is passed by position and the rest by
     * name.
     */
    override fun createViewDelegate() = CommunityShoutoutsExpandedViewDelegate(
        activity,
        annotationSpanHelper = annotationSpanHelper,
        shoutoutsUtil = shoutoutsUtil,
        adapterBinder = adapterBinder
    )
}
