/*
 * Handles the two actions of the poll options sheet: learn more opens a web page, report opens the
 * report flow for the poll, and the sheet's dismiss listener runs after either one. The fragment
 * sets the listener and calls attach once it has the view and channel.
 */
package tv.twitch.android.shared.polls

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import kotlin.Unit

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class PollsOptionsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val reportDialogRouter: ReportDialogRouter,
    @Named("bottomSheetScreenName") private val screenName: String
) : BasePresenter() {
    /**
     * Only one listener is held; a later addDismissListener call replaces the earlier one.
     */
    private var dismissListener: (() -> Unit)? = null

    fun addDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun attach(delegate: PollsOptionsViewDelegate, channelInfo: ChannelInfo, pollContentId: String?) {
        // After either event is handled, the dismiss listener is called, so the sheet closes on
        // every action; if no listener has been set, nothing closes.
        delegate.onActionTaken().directSubscribe(
            onNext = {
                when (it) {
                    PollsOptionsViewDelegate.ViewEvent.LearnMoreClicked -> {
                        webViewRouter.showWebViewActivity(
                            activity,
                            R.string.polls_info_url,
                            tv.twitch.android.core.strings.R.string.learn_more
                        )
                    }
                    PollsOptionsViewDelegate.ViewEvent.ReportClicked -> {
                        // The reported user is the channel owner, with the numeric id turned into
                        // text, and location is the injected bottom-sheet screen name. A null
                        // pollContentId becomes an empty content id.
                        reportDialogRouter.showReportFragment(
                            activity,
                            UserReportModel(
                                contentType = ReportContentType.POLL_REPORT,
                                contentId = pollContentId ?: "",
                                userId = channelInfo.id.toString(),
                                userName = channelInfo.name,
                                displayName = channelInfo.displayName,
                                location = screenName
                            )
                        )
                    }
                }
                dismissListener?.invoke()
            }
        )
    }
}
