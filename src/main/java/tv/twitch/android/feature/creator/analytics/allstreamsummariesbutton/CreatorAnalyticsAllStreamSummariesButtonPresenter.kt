/*
 * Shows a single tappable button and, when its view reports a tap, sends the user to the list of
 * all stream summaries. The presenter subscribes to its view's events once, at construction, and
 * show() asks the factory to inflate the view delegate.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummariesbutton

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListEntryRouter

class CreatorAnalyticsAllStreamSummariesButtonPresenter @Inject constructor(
    private val router: CreatorAnalyticsAllStreamSummariesListEntryRouter,
    private val viewFactory: CreatorAnalyticsAllStreamSummariesButtonViewDelegateFactory
) : RxPresenter<PresenterState, CreatorAnalyticsAllStreamSummariesButtonViewDelegate>() {
    init {
        registerWithContainer(viewFactory)
        // Each OpenAllStreamSummaries event from the view becomes exactly one router call.
        viewEventObserver().directSubscribe { onViewEvent(it) }
    }

    private fun onViewEvent(viewEvent: CreatorAnalyticsAllStreamSummariesButtonViewDelegate.ViewEvent) {
        when (viewEvent) {
            CreatorAnalyticsAllStreamSummariesButtonViewDelegate.ViewEvent.OpenAllStreamSummaries -> {
                router.goToAllStreamSummariesList()
            }
        }
    }

    fun show() {
        viewFactory.inflate()
    }
}
