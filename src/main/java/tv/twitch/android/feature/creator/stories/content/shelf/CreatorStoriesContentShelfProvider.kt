package tv.twitch.android.feature.creator.stories.content.shelf

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsLoggedInUserBriefsFetcher

class CreatorStoriesContentShelfProvider @Inject constructor(
    private val storiesFetcher: CreatorBriefsLoggedInUserBriefsFetcher
) {
    /**
     * Returns the first three creator stories of the logged in user.
     */
    fun fetchStoriesShelf(): Flowable<List<CreatorBrief>> {
        // The shelf shows at most three stories; take(3) leaves shorter lists, including an empty
        // one, unchanged, and re-applies on every emission from the fetcher.
        return storiesFetcher.dataObserver()
            .map { creatorStories ->
                creatorStories.take(3)
            }
    }

    /**
     * Refreshes the creator stories of the logged in user and returns the refreshed list.
     */
    fun refreshStoriesShelf(): Single<List<CreatorBrief>> {
        return storiesFetcher.refreshLoggedInUserBriefs()
    }

    /**
     * Drops the story from the fetcher's list so the shelf's data stream can emit without it and
     * without a refetch.
     */
    fun removeDeletedStory(story: CreatorBrief) {
        storiesFetcher.removeFromList(story)
    }

    companion object
}
