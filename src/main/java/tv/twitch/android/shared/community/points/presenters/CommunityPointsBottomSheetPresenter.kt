/*
 * Shows the bottom sheet's FAQ and Report actions and turns each into a navigation call. The view
 * is passed to attach, whose action stream is subscribed once. Each event opens the help web page
 * or a channel report dialog and then calls the dismiss listener. The channel being reported is
 * captured when attach is called. The listener may be registered before or after attach, because
 * it is only read when an event arrives.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.ui.CommunityPointsRewardsMenuViewEvents
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsBottomSheetViewDelegate
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

/**
 * A presenter for the community points bottom sheet that offers the FAQ and Report actions.
 * The bottom sheet is dismissed after either action is handled.
 */
class CommunityPointsBottomSheetPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val reportDialogRouter: ReportDialogRouter,
    @Named("bottomSheetScreenName") private val screenName: String
) : BasePresenter() {

    /**
     * Held only so its action stream can be subscribed in attach. Nothing else in the class reads
     * it.
     */
    private var viewDelegate: CommunityPointsBottomSheetViewDelegate? = null
    /**
     * Only one listener is kept. When it is null, actions still open their screens but nothing is
     * told to dismiss the sheet.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * @param delegate The view that will be rendered.
     * @param channelInfo The channel that is being reported, if the viewer clicks report.
     */
    fun attach(delegate: CommunityPointsBottomSheetViewDelegate, channelInfo: ChannelInfo) {
        viewDelegate = delegate
        // The subscription lasts as long as directSubscribe keeps it. Calling attach again adds
        // another subscription alongside the first.
        viewDelegate?.onActionTaken()?.let {
            // After either branch returns, the listener runs, so dismissal comes after the web
            // view or report fragment has been requested.
            directSubscribe(it, onSuccess = { event ->
                when (event) {
                    CommunityPointsRewardsMenuViewEvents.FAQClicked -> {
                        webViewRouter.showWebViewActivity(
                            activity,
                            R.string.community_points_help_url,
                            tv.twitch.android.core.strings.R.string.learn_more
                        )
                    }
                    CommunityPointsRewardsMenuViewEvents.ReportClicked -> {
                        // The report names the channel from the channelInfo given to attach. Its
                        // numeric id is converted to a string, and screenName tags where the
                        // report came from.
                        reportDialogRouter.showReportFragment(activity, UserReportModel(
                            contentType = ReportContentType.CHANNEL_POINTS_REPORT,
                            contentId = "",
                            userId = channelInfo.id.toString(),
                            userName = channelInfo.name,
                            displayName = channelInfo.displayName,
                            location = screenName
                        ))
                    }
                }
                dismissListener?.invoke()
            })
        }
    }

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    fun addDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

}
