/*
 * Adapts two injected dispatchers to the pager parent contract: events are read from the state
 * observer as a Flowable, and requests are pushed into the event dispatcher.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * One per dialog, so the events its fragment pushes reach the pager presenter.
 */
@FragmentScoped
class DialogSubscriptionPagerParent @Inject constructor(
    val eventDispatcher: StateObserver<SubscriptionPagerParentEvent>,
    val requestDispatcher: EventDispatcher<SubscriptionPagerParentRequest>
) : SubscriptionPagerParent {
    /**
     * Each read builds a new wrapper, but every wrapper reads the same state observer, so all
     * subscribers see one stream.
     */
    override val eventProvider: DataProvider<SubscriptionPagerParentEvent>
        get() = object : DataProvider<SubscriptionPagerParentEvent> {
            override fun dataObserver(): Flowable<SubscriptionPagerParentEvent> = eventDispatcher.stateObserver()
        }

    /**
     * Each request is passed unchanged to the request dispatcher's pushEvent.
     */
    override val requestUpdater: DataUpdater<SubscriptionPagerParentRequest>
        get() = object : DataUpdater<SubscriptionPagerParentRequest> {
            override fun pushUpdate(newData: SubscriptionPagerParentRequest) =
                    requestDispatcher.pushEvent(newData)
    }
}
