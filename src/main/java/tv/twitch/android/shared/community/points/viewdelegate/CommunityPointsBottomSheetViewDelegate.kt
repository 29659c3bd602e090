package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Maybe
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.ui.CommunityPointsRewardsMenuViewEvents

/**
 * The rewards overflow sheet with its FAQ and Report rows. The sheet closes after one action, so
 * only the first click is reported.
 */
class CommunityPointsBottomSheetViewDelegate(
    context: Context,
    root: View
) : BaseViewDelegate(context, root) {

    /**
     * Inflates against the container for its layout params, without attaching; the caller adds the
     * root.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.community_points_bottom_sheet, container, false)
    )

    private val eventDispatcher = EventDispatcher<CommunityPointsRewardsMenuViewEvents>()

    init {
        findView<View>(R.id.faq_layout).setOnClickListener {
            eventDispatcher.pushEvent(CommunityPointsRewardsMenuViewEvents.FAQClicked)
        }
        findView<View>(R.id.report_layout).setOnClickListener {
            eventDispatcher.pushEvent(CommunityPointsRewardsMenuViewEvents.ReportClicked)
        }
    }

    fun onActionTaken(): Maybe<CommunityPointsRewardsMenuViewEvents> =
        eventDispatcher.eventObserver().firstElement()
}
