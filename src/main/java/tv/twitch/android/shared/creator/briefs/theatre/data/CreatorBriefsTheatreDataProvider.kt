/*
 * Defines the contract that theatre screens use to page through creators and their briefs.
 * Subclasses implement the fetch and lookup methods. They report changes by pushing Event values
 * into the shared eventDispatcher, which consumers read through observeEvents. Fetch methods
 * return nothing, so results arrive only as events.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel

/**
 * Used to store all loaded Creator Briefs to be able to provide access
 * to them in Theatre and its views.
 */
abstract class CreatorBriefsTheatreDataProvider {

    /**
     * Internal so that subclasses in this module can push events; consumers should read them
     * through observeEvents.
     */
    internal val eventDispatcher = EventDispatcher<Event>()

    open fun observeEvents(): Flowable<Event> {
        return eventDispatcher.eventObserver()
    }

    sealed class Event {
        /**
         * Creator positions added to the creator list, from start to end.
         */
        data class CreatorsAddedToRange(val start: Int, val end: Int) : Event()
        /**
         * newBriefs holds only the briefs added by this update, and allBriefs holds the creator's
         * whole list after it.
         */
        data class BriefsAddedForCreator(val creatorId: String, val newBriefs: List<CreatorBrief>, val allBriefs: List<CreatorBrief>) : Event()
    }

    abstract fun fetchInitialCreators(initial: Boolean = false)

    abstract fun fetchNextCreators()

    abstract fun fetchBriefsForCreator(creatorId: String)

    abstract fun fetchMoreBriefsForCreator(creatorId: String)

    /**
     * Tells callers whether to fetch more briefs before they show this creator's briefs.
     */
    abstract fun shouldFetchMoreBriefsBeforeShowingData(creatorId: String): Boolean

    abstract fun getCreatorCount(): Int

    abstract fun getIndexOfCreatorOrDefault(creatorId: String): Int

    abstract fun getCreatorAtIndex(index: Int): CreatorBriefCreatorInfoModel?

    abstract fun hasMoreCreators(): Boolean

    abstract fun getBriefsForCreator(creatorId: String): List<CreatorBrief>

    abstract fun creatorIdForIndex(index: Int): String

    abstract fun updateCurrentBriefForCreator(creatorId: String, briefId: String)

    /**
     * Null when no current brief is known for that position.
     */
    abstract fun currentBriefIdForIndex(index: Int): String?

    abstract fun setInitialData(initialBriefsList: List<CreatorBrief>)
}
