/*
 * Builds the stories shelf card list, with the signed-in user's own active-story card first and
 * followed creators' story cards after it. Each fetch is gated by eligibility checks. fetchCards
 * and fetchMoreCards combine the two sources with zip. getCachedCards rebuilds the same list from
 * the two fetchers' caches, but only after a fetchCards run has emitted. A placeholder card is
 * added when the shelf would otherwise look empty. reset clears the flag and both caches.
 * updateCreatorStoryPreview changes cached previews in place, so later cached reads pick up the
 * change.
 */
package tv.twitch.android.feature.stories.shelf.fetchers

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsFollowedBriefsPreviewsFetcher
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.StoriesCardModelFactory
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

class StoriesShelfFollowingCardsFetcher @Inject constructor(
    private val cardModelFactory: StoriesCardModelFactory,
    private val followedStoriesPreviewsFetcher: CreatorBriefsFollowedBriefsPreviewsFetcher,
    private val storiesShelfLoggedInUserCardFetcher: StoriesShelfLoggedInUserCardFetcher,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment,
) {
    /**
     * Set only inside fetchCards' zip. If either source errors, it stays false and getCachedCards
     * keeps returning an empty list.
     */
    private var hasFetchedAlready = false

    /**
     * Both gates are read again on every access, so eligibility changes take effect on the next
     * call.
     */
    private val canFetchCreatorContent: Boolean
        get() = storiesEligibilityProvider.canCreateBriefs()
    private val canFetchViewerContent: Boolean
        get() = storiesEligibilityProvider.canViewBriefs()

    fun fetchCards(): Single<List<StoriesCardModel>> {
        // Returns right away without touching either fetcher.
        if (!canFetchViewerContent) {
            return Single.fromCallable { emptyList() }
        }
        val myActiveStoryPreviewCard = getMyActiveStoryPreviewCard()
        val followedStoriesPreviewCard = getFollowedStoriesPreviewCards()

        // Emits only once both Singles succeed; an error from either fails the whole result.
        return Single.zip(myActiveStoryPreviewCard, followedStoriesPreviewCard) { myActiveStory, followedStories ->
            hasFetchedAlready = true
            mutableListOf<StoriesCardModel>().apply {
                myActiveStory.get()?.let(::add)
                addAll(followedStories)
                // For example, with no own card and no followed stories the list is empty, so the
                // Long placeholder becomes the only card.
                maybeAddEmptyCard(this)
            }
        }
    }

    /**
     * Fetches the next set of followed story cards, or completes empty if stories can't be viewed
     */
    fun fetchMoreCards(): Maybe<MoreCardsResponse> {
        if (!canFetchViewerContent) {
            return Maybe.empty()
        }
        // This uses refresh=true, so every page request asks the API again for the user's own
        // story.
        val myActiveStoryPreviewCard = getMyActiveStoryPreviewCard().toMaybe()
        val followedStoriesPreviewCard = followedStoriesPreviewsFetcher.fetchMoreBriefPreviews()

        // Maybe.zip completes empty if either side is empty, such as when the followed fetcher
        // returns nothing more.
        return Maybe.zip(myActiveStoryPreviewCard, followedStoriesPreviewCard) { myActiveStory, followedStories ->
            val fetchedCards = cardModelFactory.createStoriesViewerCardModels(followedStories.fetchedPreviews)

            MoreCardsResponse(
                // only add myActiveStory card if this isn't an appending fetch
                fetchedCards = if (followedStories.shouldAppend) {
                    fetchedCards
                } else {
                    listOfNotNull(myActiveStory.get()) + fetchedCards
                },
                shouldAppend = followedStories.shouldAppend
            )
        }
    }

    fun getCachedCards(): List<StoriesCardModel> {
        if (!canFetchViewerContent || !hasFetchedAlready) {
            return emptyList()
        }
        // Cached own preview may be null; the factory result is dropped by listOfNotNull when it
        // yields no card.
        val myActiveStory = (if (storiesEligibilityProvider.canCreateBriefs()) {
            listOfNotNull(
                cardModelFactory.createStoriesMyActiveStoryCardModel(storiesShelfLoggedInUserCardFetcher.getCachedContent())
            )
        } else {
            emptyList()
        }).toMutableList<StoriesCardModel>()
        val followedStories = followedStoriesPreviewsFetcher.getCachedContent()
        return myActiveStory.apply {
            // A null followed cache adds nothing, leaving only the own card and maybe a
            // placeholder.
            followedStories?.let { addAll(cardModelFactory.createStoriesViewerCardModels(it)) }
            maybeAddEmptyCard(this)
        }
    }

    /**
     * Unlike getCachedCards, this checks neither viewer eligibility nor whether a fetch has
     * finished.
     */
    fun getCachedCreatorCard(): StoriesCardModel.MyActiveStory? {
        return if (canFetchCreatorContent) {
            cardModelFactory.createStoriesMyActiveStoryCardModel(
                storiesShelfLoggedInUserCardFetcher.getCachedContent()
            )
        } else {
            null
        }
    }

    fun getMyActiveStoryPreviewCard(): Single<Optional<StoriesCardModel.MyActiveStory>> {
        if (!canFetchViewerContent) {
            return Single.fromCallable { Optional.empty() }
        }
        return if (storiesEligibilityProvider.canCreateBriefs()) {
            // If a request is already in flight, the user fetcher completes empty. That becomes
            // Optional.empty, so zip still emits.
            storiesShelfLoggedInUserCardFetcher.fetchStoryPreview(true)
                .switchIfEmpty(Single.just(Optional.empty()))
                .map {
                    // it.get() is null when the user has no active story.
                    cardModelFactory.createStoriesMyActiveStoryCardModel(it.get()).toOptional()
                }
        } else {
            Single.just(Optional.empty())
        }
    }

    private fun maybeAddEmptyCard(list: MutableList<StoriesCardModel>) {
        if (list.isEmpty()) {
            list.add(StoriesCardModel.EmptyShelfCard.Long)
        } else { // only show the empty card if the shelf is empty or only has official Twitch stories
            // Only ViewerCard entries count here. For example, [official viewer card] gives false,
            // so Default is added unless the avatar shelf is on. One non-official viewer card adds
            // nothing.
            val hasNonOfficialStories = NullableUtils.hasAny(list) {
                it is StoriesCardModel.ViewerCard && !isTwitchOfficialStory(it)
            }
            if (!hasNonOfficialStories && !usesAvatarShelf) {
                list.add(StoriesCardModel.EmptyShelfCard.Default)
            }
        }
    }

    private fun isTwitchOfficialStory(model: StoriesCardModel): Boolean {
        // Returns false for cards that are not ViewerCards and for previews with no creator id
        // match.
        return (model as? StoriesCardModel.ViewerCard)?.previewStory?.creator?.id == TWITCH_CREATOR_ID
    }

    // avatar shelf logic
    private val usesAvatarShelf: Boolean get() = storiesExperiment.storiesRemoveCardEnabled()

    fun reset() {
        hasFetchedAlready = false
        // Also clears the user fetcher's in-flight flag, so a new fetch can start at once.
        storiesShelfLoggedInUserCardFetcher.reset()
        followedStoriesPreviewsFetcher.reset()
    }

    /**
     * Changes only the first cached preview whose creator matches. Nothing happens if the cache is
     * null or no creator matches. Cards already built are not updated; getCachedCards rebuilds
     * from this cache.
     */
    fun updateCreatorStoryPreview(creatorId: String, newPreviewStory: CreatorBrief, seen: Boolean) {
        followedStoriesPreviewsFetcher.getCachedContent()?.let { cachedStories ->
            cachedStories.firstOrNull { creatorId == it.previewBrief.creator.id }?.apply {
                previewBrief = newPreviewStory
                hasUnseenBrief = !seen
            }
        }
    }

    private fun getFollowedStoriesPreviewCards(): Single<List<StoriesCardModel>> {
        if (!canFetchViewerContent) return Single.fromCallable { emptyList() }
        return followedStoriesPreviewsFetcher.fetchBriefPreviews()
            .switchIfEmpty(Single.just(emptyList()))
            .map { cardModelFactory.createStoriesViewerCardModels(it) }
    }

    companion object {
        private const val TWITCH_CREATOR_ID = "12826"
    }

    /**
     * When shouldAppend is false, fetchedCards is a full replacement list, led by the own card if
     * there is one.
     */
    data class MoreCardsResponse(
        /**
         * Cards that can be added or appended to the current list, determined by the value of [MoreCardsResponse.shouldAppend]
         */
        val fetchedCards: List<StoriesCardModel>,
        /**
         * Value of whether this response should be appended or feed into a genuine refresh event
         */
        val shouldAppend: Boolean
    )
}
