/*
 * Shows the discovery feed's stories shelf list and hides or reveals it from the presenter's
 * two-state model. The adapter must be attached through setupListView for the shelf to show any
 * items, because render only changes visibility.
 */
package tv.twitch.android.feature.discovery.feed.stories

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedStoriesShelfBinding

class DiscoveryFeedStoriesShelfViewDelegate(
    private val viewBinding: DiscoveryFeedStoriesShelfBinding
) : RxViewDelegate<DiscoveryFeedStoriesShelfPresenter.State, ViewDelegateEvent>(viewBinding.root) {

    private fun hideStoriesShelf() {
        viewBinding.storiesShelf.visibility = View.GONE
    }

    private fun showStoriesShelf() {
        viewBinding.storiesShelf.visibility = View.VISIBLE
    }

    /**
     * Uses a default LinearLayoutManager, so the cards are laid out vertically.
     */
    fun setupListView(adapter: TwitchSectionAdapter) {
        val shelf = viewBinding.storiesShelf
        shelf.adapter = adapter
        shelf.layoutManager = LinearLayoutManager(shelf.context)
    }

    /**
     * A closed shelf is set to GONE rather than INVISIBLE, so it takes no space in the layout.
     */
    override fun render(state: DiscoveryFeedStoriesShelfPresenter.State) {
        when (state) {
            DiscoveryFeedStoriesShelfPresenter.State.ShelfClosed -> hideStoriesShelf()
            DiscoveryFeedStoriesShelfPresenter.State.ShelfOpen -> showStoriesShelf()
        }
    }
}
