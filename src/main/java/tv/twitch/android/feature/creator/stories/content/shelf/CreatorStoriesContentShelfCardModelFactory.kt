/*
 * Builds the ordered card-model list for a creator's stories shelf from the fetched briefs and a
 * pending-publish flag, and hands each card to StoriesCardModelFactory. The first brief decides
 * the layout. An empty list gives one own-story card, pending or empty. A first brief that is not
 * EXPIRED becomes the my-active card, with an optional pending card in front. Otherwise every
 * brief becomes a creator card.
 */
package tv.twitch.android.feature.creator.stories.content.shelf

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.StoriesCardModelFactory
import tv.twitch.android.util.NullableUtils

class CreatorStoriesContentShelfCardModelFactory @Inject constructor(
    private val cardModelFactory: StoriesCardModelFactory
) {

    fun createStoriesShelfCardModels(stories: List<CreatorBrief>, hasPendingStory: Boolean): List<StoriesCardModel> {
        return when {
            stories.isEmpty() -> {
                NullableUtils.toList(getEmptyStoryCard(hasPendingStory))
            }
            // This case must come after the empty check, because only the first brief is inspected
            // and first() throws on an empty list. Example: briefs [A active, B] with a pending
            // story give [pending, my-active(A), creator(B)].
            hasActiveOrPendingStory(stories) -> {
                val pendingCard = if (hasPendingStory) NullableUtils.toList(cardModelFactory.createPendingMyActiveStoryCard()) else listOf()
                val myActiveCard = stories[0].let { cardModelFactory.createMyActiveStoryCard(it) }
                pendingCard + listOf(myActiveCard) + stories.drop(1).map { cardModelFactory.createCreatorCardModel(it) }
            }
            else -> {
                stories.map { cardModelFactory.createCreatorCardModel(it) }
            }
        }
    }

    private fun getEmptyStoryCard(hasPendingStory: Boolean) =
        if (hasPendingStory) cardModelFactory.createPendingMyActiveStoryCard() else cardModelFactory.createEmptyMyActiveStoryCard()
    private fun hasActiveOrPendingStory(stories: List<CreatorBrief>): Boolean =
        stories.first().visibilityStatus != CreatorBrief.VisibilityStatus.EXPIRED
}
