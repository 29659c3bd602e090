package tv.twitch.android.feature.stories.theatre.composition

import javax.inject.Inject
import javax.inject.Provider

import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil

class StoriesTheatreCompositionPresenterProvider @Inject constructor(
    private val presenterProvider: Provider<StoriesTheatreCompositionPresenter>,
    val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil
) {
    /**
     * Entries are removed only when their position is bound to another id, so a story id can map
     * to a position whose presenter was already recycled; lookups then return null.
     */
    private val idToPositionMap = mutableMapOf<String, Int>()
    private val presenters = mutableMapOf<Int, StoriesTheatreCompositionPresenter>()
    private var activeStoryId: String? = null
    /**
     * Holds a story asked to be active before any presenter was bound for it; consumed on the next
     * bind of that id.
     */
    private var pendingActiveStoryId: String? = null

    fun getPresenterForPosition(position: Int, storyId: String): StoriesTheatreCompositionPresenter {
        val existingPresenter = presenters[position]
        val presenter = if (existingPresenter != null) {
            existingPresenter
        } else {
            // A new presenter is made only when the position has none; an existing one is reused
            // even if storyId differs.
            presenterProvider.get().also {
                presenters[position] = it
            }
        }
        // Map the bound id to this position, dropping ids previously bound here.
        idToPositionMap.values.removeAll { it == position }
        idToPositionMap[storyId] = position
        // Handle the case that the presenter was supposed to be active, but the view holder wasn't available at the time to be activated.
        if (pendingActiveStoryId == storyId) {
            presenter.onActive()
            activeStoryId = pendingActiveStoryId
            pendingActiveStoryId = null
        }

        return presenter
    }

    fun onPositionRecycled(position: Int) {
        presenters[position]?.onDestroy()
        // A later bind at this position creates a fresh presenter.
        presenters.remove(position)
    }

    fun activatePresenter(storyId: String) {
        // Drop a pending activation meant for another story.
        if (pendingActiveStoryId != storyId) {
            pendingActiveStoryId = null
        }

        // When no presenter is bound yet, activation is deferred rather than lost.
        getPresenterForId(storyId)?.also {
            activeStoryId = storyId
            it.onActive()
        } ?: run {
            pendingActiveStoryId = storyId
        }
    }

    /**
     * Clears both pending and active state so a later bind or reactivate cannot revive this story.
     */
    fun deactivatePresenter(storyId: String) {
        if (pendingActiveStoryId == storyId) {
            pendingActiveStoryId = null
        }
        if (activeStoryId == storyId) {
            activeStoryId = null
        }
        getPresenterForId(storyId)?.onInactive()
    }

    /**
     * activeStoryId is kept so reactivateActivePresenter can restore the same story.
     */
    fun deactivateActivePresenter() {
        activeStoryId?.also {
            getPresenterForId(it)?.onInactive()
        }
    }

    fun reactivateActivePresenter() {
        activeStoryId?.also {
            getPresenterForId(it)?.onActive()
        }
    }

    /**
     * idToPositionMap and the active and pending ids are left as they are.
     */
    fun clear() {
        presenters.forEach { (_, presenter) ->
            presenter.onDestroy()
        }
        presenters.clear()
    }

    private fun getPresenterForId(id: String): StoriesTheatreCompositionPresenter? {
        return idToPositionMap[id]
            ?.let { presenters[it] }
    }
}
