/*
 * Shows or hides the stories shelf gesture overlay from shelf open and close updates sent by a
 * data provider. It also passes each motion event the overlay reports on to a motion event
 * updater. Both subscriptions start in init, so they are live as soon as the presenter is built.
 * OpenShelf maps to the visible state and CloseShelf to the hidden one.
 */
package tv.twitch.android.shared.discovery.feed.stories.shelf

import android.view.MotionEvent
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState

class DiscoveryFeedStoriesShelfGesturePresenter @Inject constructor(
    storiesShelfStateProvider: DataProvider<DiscoveryFeedStoriesShelfState>,
    private val storiesShelfGestureOverlayMotionEventUpdater: DataUpdater<MotionEvent>
) : RxPresenter<DiscoveryFeedStoriesShelfGesturePresenter.State, DiscoveryFeedStoriesShelfGestureViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data object GestureOverlayHidden : State()
        data object GestureOverlayVisible : State()
    }

    /**
     * Kept as a property so observeStoriesShelfState can reach it. It is declared above init so it
     * is assigned before init calls that method; otherwise it would still be null there.
     */
    private val storiesShelfStateProvider = storiesShelfStateProvider

    init {
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                is DiscoveryFeedStoriesShelfGestureViewDelegate.Event
                .OnStoriesShelfGestureOverlayMotionEvent -> {
                    // Each event is forwarded as is, with no filtering by action.
                    storiesShelfGestureOverlayMotionEventUpdater.pushUpdate(event.motionEvent)
                }
            }
        }
        observeStoriesShelfState()
    }

    private fun observeStoriesShelfState() {
        directSubscribe(
            storiesShelfStateProvider.dataObserver()
        ) { shelfState ->
            when (shelfState) {
                DiscoveryFeedStoriesShelfState.CloseShelf -> {
                    pushState(State.GestureOverlayHidden)
                }
                DiscoveryFeedStoriesShelfState.OpenShelf -> {
                    pushState(State.GestureOverlayVisible)
                }
            }
        }
    }
}
