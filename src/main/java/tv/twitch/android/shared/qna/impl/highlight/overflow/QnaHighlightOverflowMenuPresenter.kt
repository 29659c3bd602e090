/*
 * Turns overflow menu clicks into outcomes and then closes the dialog. The subscription is made in
 * init, so events from any view attached later are observed without further setup. Hiding the
 * callout goes out as a fragment result through the router, which reaches the listener registered
 * by whoever opened the menu.
 */
package tv.twitch.android.shared.qna.impl.highlight.overflow

import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.util.ToastUtil

class QnaHighlightOverflowMenuPresenter @Inject constructor(
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val qnaHighlightOverflowMenuRouter: QnaHighlightOverflowMenuRouter,
    private val toastUtil: ToastUtil
) : RxPresenter<PresenterState, QnaHighlightMenuOverflowViewDelegate>() {

    init {
        observeViewEvents()
    }

    private fun observeViewEvents() {
        viewEventObserver().directSubscribe { event ->
            when (event) {
                is QnaHighlightMenuOverflowViewDelegate.Event.HideQnaCallout -> {
                    qnaHighlightOverflowMenuRouter.publishOverflowMenuResult(QnaOverflowMenuEvent.HideCommunityHighlight)
                }
                is QnaHighlightMenuOverflowViewDelegate.Event.ReportPromptRequested -> {
                    toastUtil.showDebugToast("Report Prompt to be implemented later.")
                }
            }
            // This runs after the when for both event types, so every tap closes the menu.
            dialogDismissDelegate.dismiss()
        }
    }
}
