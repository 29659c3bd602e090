/*
 * Relays progress bar events from callers of updateProgressBar to subscribers of
 * clipProgressUpdateEventObserver, with one fragment-scoped instance serving both sides. Each
 * pushed event becomes this presenter's state, and observers receive it through stateObserver.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

@FragmentScoped
class DiscoveryFeedProgressBarCoordinator @Inject constructor() : RxPresenter<DiscoveryFeedProgressBarUpdateEvent, BaseViewDelegate>(),
    DiscoveryFeedProgressBarConsumer, DiscoveryFeedProgressBarUpdater {
    override fun clipProgressUpdateEventObserver(): Flowable<DiscoveryFeedProgressBarUpdateEvent> {
        return stateObserver()
    }

    override fun updateProgressBar(progressBarState: DiscoveryFeedProgressBarUpdateEvent) {
        pushState(progressBarState)
    }
}
