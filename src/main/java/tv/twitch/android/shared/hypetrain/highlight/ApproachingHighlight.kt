/*
 * Adapts the approaching-stage banner and expanded presenters to the shared highlight interface,
 * so a caller can drive this stage the same way as any other. The banner is attached on its own.
 * Showing or hiding the expanded view also pushes an Expanded or Collapsed state into the banner,
 * so the banner tracks whether the expanded view is open. Each approaching event goes to both
 * presenters, and view events are read from the banner alone.
 */
package tv.twitch.android.shared.hypetrain.highlight

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.hypetrain.HypeTrainHighlightViewEvent
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter
import tv.twitch.android.shared.hypetrain.approaching.expanded.HypeTrainApproachingExpandedPresenter
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent

class ApproachingHighlight @Inject constructor(
    private val bannerPresenter: HypeTrainApproachingBannerPresenter,
    private val expandedPresenter: HypeTrainApproachingExpandedPresenter
) : IHypeTrainHighlight<HypeTrainEvent.Approaching> {

    override fun presenters(): List<RxPresenter<*, *>> =
        listOf(
            bannerPresenter,
            expandedPresenter
        )

    override fun inflateBanner(viewContainer: ViewDelegateContainer) {
        bannerPresenter.setViewDelegateContainer(viewContainer)
        bannerPresenter.show()
    }

    override fun inflateExpanded(viewContainer: ViewDelegateContainer) {
        // The banner state is set before the expanded presenter is attached, and detachExpanded
        // sets it back to Collapsed.
        bannerPresenter.updateHighlightState(HighlightState.Expanded)

        expandedPresenter.setViewDelegateContainer(viewContainer)
        expandedPresenter.show()
    }

    override fun detachBanner() {
        bannerPresenter.hide()
    }

    override fun detachExpanded() {
        bannerPresenter.updateHighlightState(HighlightState.Collapsed)

        expandedPresenter.hide()
    }

    /**
     * The banner gets the whole event, while the expanded presenter gets only its approaching
     * payload.
     */
    override fun renderHypeTrainEvent(event: HypeTrainEvent.Approaching) {
        bannerPresenter.renderApproachingEvent(event)
        expandedPresenter.updateApproaching(event.approaching)
    }

    /**
     * Only the banner's stream is exposed, so the expanded presenter adds no view events through
     * this highlight.
     */
    override fun eventObserver(): Flowable<HypeTrainHighlightViewEvent> {
        return bannerPresenter.highlightEventObserver
    }

    /**
     * Passed to the banner so it can show whether the expanded view is currently attached.
     */
    enum class HighlightState {
        Collapsed,
        Expanded
    }
}
