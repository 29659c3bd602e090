/*
 * Adapts the ongoing-stage banner and expanded presenters to the shared highlight interface.
 * Showing or hiding the expanded view also sets the banner's expand icon, so the icon follows
 * whether the expanded view is attached. A Reset event only resets the banner. Every other event
 * animates the banner and passes its execution data to the expanded presenter. View events come
 * from the banner's stream alone.
 */
package tv.twitch.android.shared.hypetrain.highlight

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.hypetrain.HypeTrainHighlightViewEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainEventType
import tv.twitch.android.shared.hypetrain.ongoing.banner.HypeTrainBannerPresenter
import tv.twitch.android.shared.hypetrain.ongoing.expanded.HypeTrainExpandedPresenter

class OngoingHighlight @Inject constructor(
    private val bannerPresenter: HypeTrainBannerPresenter,
    private val expandedPresenter: HypeTrainExpandedPresenter
) : IHypeTrainHighlight<HypeTrainEvent.Ongoing> {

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
        // The icon is set before the expanded presenter attaches, and detachExpanded below turns
        // it back off.
        bannerPresenter.updateExpandIconState(expanded = true)

        expandedPresenter.setViewDelegateContainer(viewContainer)
        expandedPresenter.show()
    }

    override fun detachBanner() {
        bannerPresenter.hide()
    }

    override fun detachExpanded() {
        bannerPresenter.updateExpandIconState(expanded = false)

        expandedPresenter.hide()
    }

    override fun renderHypeTrainEvent(event: HypeTrainEvent.Ongoing) {
        when(event.eventType) {
            // On Reset the expanded presenter gets no update; it is updated again only by the next
            // non-Reset event.
            HypeTrainEventType.Reset -> bannerPresenter.reset()
            else -> {
                bannerPresenter.animateHypeTrainEvent(event)
                expandedPresenter.updateExecution(event.execution)
            }
        }
    }

    /**
     * The expanded presenter's events are not merged in, so only banner interactions reach
     * callers.
     */
    override fun eventObserver(): Flowable<HypeTrainHighlightViewEvent> =
        bannerPresenter.eventObserver

}
