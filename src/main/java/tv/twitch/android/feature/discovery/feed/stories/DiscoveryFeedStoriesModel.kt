/*
 * Wraps the fetched stories cards and reports whether the first card is the viewer's active story
 * or an unseen viewer card.
 */
package tv.twitch.android.feature.discovery.feed.stories

import tv.twitch.android.shared.stories.cards.StoriesCardModel

data class DiscoveryFeedStoriesModel(
    val storiesList: List<StoriesCardModel>,
) {
    fun hasActiveOrUnseenStory(): Boolean {
        return storiesList.isNotEmpty() && (storiesList[0] is StoriesCardModel.MyActiveStory || storiesList[0] is StoriesCardModel.ViewerCard.Unseen)
    }
}
