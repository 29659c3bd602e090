/*
 * Turns creator briefs into recycler items that all share one presenter provider and transition
 * helper, and forwards story activation, deactivation and cleanup to that provider by story id.
 * When activation is requested before a story's item is bound, the provider keeps it pending and
 * applies it once that id is bound.
 */
package tv.twitch.android.feature.stories.theatre.composition

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StoriesTheatreCompositionAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val presenterProvider: StoriesTheatreCompositionPresenterProvider,
    private val transitionHelper: TransitionHelper
) {

    fun addItems(list: List<CreatorBrief>) {
        adapter.addItems(mapToRecyclerItems(list))
    }

    fun activateItem(storyId: String) {
        presenterProvider.activatePresenter(storyId)
    }

    fun deactivateItem(storyId: String) {
        presenterProvider.deactivatePresenter(storyId)
    }

    fun deactivateActiveStory() {
        presenterProvider.deactivateActivePresenter()
    }

    fun reactivateActiveStory() {
        presenterProvider.reactivateActivePresenter()
    }

    /**
     * Destroys and drops every presenter held by the provider; the adapter's items stay in place.
     */
    fun clear() {
        presenterProvider.clear()
    }

    /**
     * Each item gets the same provider, so presenters created during binding are tracked in one
     * place where the id-based calls above can find them.
     */
    private fun mapToRecyclerItems(itemModels: List<CreatorBrief>): List<StoriesTheatreCompositionAdapterItem> {
        return itemModels.map { itemModel ->
            StoriesTheatreCompositionAdapterItem(
                itemModel,
                presenterProvider,
                transitionHelper
            )
        }
    }
}
