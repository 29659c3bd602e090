/*
 * Wraps the stories shelf's fetchInitialStories as a callback that takes a Disposable. The
 * disposable argument is ignored.
 */
package tv.twitch.android.feature.discovery.feed.tab

import io.reactivex.disposables.Disposable
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesShelfPresenter

internal class FetchInitialStoriesAction(
    private val storiesShelfPresenter: DiscoveryFeedStoriesShelfPresenter
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        storiesShelfPresenter.fetchInitialStories()
    }
}
