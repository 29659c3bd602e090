/*
 * Defines what each hype train stage provides. A stage lists its presenters, attaches and removes
 * a banner view and an expanded view in the containers it is given, renders events of its own type
 * E, and exposes one stream of view events.
 */
package tv.twitch.android.shared.hypetrain.highlight

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.hypetrain.HypeTrainHighlightViewEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent

interface IHypeTrainHighlight<E : HypeTrainEvent> {
    fun presenters(): List<RxPresenter<*, *>>
    fun inflateBanner(viewContainer: ViewDelegateContainer)
    fun inflateExpanded(viewContainer: ViewDelegateContainer)
    fun detachBanner()
    fun detachExpanded()
    fun eventObserver(): Flowable<HypeTrainHighlightViewEvent>
    fun renderHypeTrainEvent(event: E)
}
