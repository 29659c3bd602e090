/*
 * Handles the prediction bottom sheet menu by turning each menu event from the view delegate into
 * navigation. The three link events open a web view, each with its own URL resource and title
 * string. The report event opens the report dialog for this prediction, using the channel info and
 * the injected screen name. After any event, the dismiss listener is called if one was set. The
 * subscription is disposed when the view detaches, so attach must be called again for each new
 * view.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.ui.PredictionsMenuViewEvents
import tv.twitch.android.shared.community.points.viewdelegate.PredictionBottomSheetMenuViewDelegate
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.core.strings.R as StringsR

class PredictionBottomSheetMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val reportDialogRouter: ReportDialogRouter,
    @Named("bottomSheetScreenName") private val screenName: String,
) : BasePresenter() {
    /**
     * Only one listener is held, so a later addDismissListener call replaces the earlier one.
     */
    private var dismissListener: (() -> Unit)? = null

    fun addDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun attach(
        delegate: PredictionBottomSheetMenuViewDelegate,
        predictionId: String,
        channelInfo: ChannelInfo
    ) {
        directSubscribe(delegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                PredictionsMenuViewEvents.HowToPlayLink -> {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.prediction_learn_more_url,
                        StringsR.string.prediction_callout_help
                    )
                }
                PredictionsMenuViewEvents.TermsLink -> {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.prediction_tos_url,
                        StringsR.string.prediction_tos_menu
                    )
                }
                PredictionsMenuViewEvents.FeedbackLink -> {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.prediction_feedback_url,
                        StringsR.string.send_feedback
                    )
                }
                PredictionsMenuViewEvents.ReportPrediction -> {
                    // The report targets the prediction by its id. The channel's numeric id is
                    // converted to a string for userId, and the injected screen name is sent as
                    // the location.
                    reportDialogRouter.showReportFragment(
                        activity,
                        UserReportModel(
                            contentType = ReportContentType.CHANNEL_POINTS_REPORT,
                            contentId = predictionId,
                            userId = channelInfo.id.toString(),
                            userName = channelInfo.name,
                            displayName = channelInfo.displayName,
                            location = screenName)
                    )
                }
            }
            // This runs after every event, whichever menu item was chosen, so the sheet can close
            // after the web view or report dialog opens. If no listener is set, it does nothing.
            dismissListener?.invoke()
        }
    }
}
