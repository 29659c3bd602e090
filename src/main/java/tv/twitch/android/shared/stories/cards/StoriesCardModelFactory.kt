/*
 * Builds StoriesCardModel instances from brief data. Preview lists become viewer cards chosen by
 * unseen status, brief lists become creator cards, and a nullable brief becomes the viewer's own
 * story card. The factory holds no state, so its methods can be called in any order.
 */
package tv.twitch.android.shared.stories.cards

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview

class StoriesCardModelFactory @Inject constructor() {
    /**
     * An unseen brief picks Unseen and any other preview picks Seen; either card wraps
     * previewBrief rather than the preview object itself.
     */
    private fun createStoriesViewerCardModel(creatorPreview: CreatorBriefPreview): StoriesCardModel.ViewerCard {
        return if (creatorPreview.hasUnseenBrief) {
            StoriesCardModel.ViewerCard.Unseen(creatorPreview.previewBrief)
        } else {
            StoriesCardModel.ViewerCard.Seen(creatorPreview.previewBrief)
        }
    }

    /**
     * Output keeps the input order and size, so an empty list gives an empty list.
     */
    fun createStoriesViewerCardModels(previewModels: List<CreatorBriefPreview>): List<StoriesCardModel> {
        return previewModels.map { createStoriesViewerCardModel(it) }
    }

    fun createCreatorCardModel(brief: CreatorBrief): StoriesCardModel.CreatorCard {
        return StoriesCardModel.CreatorCard(brief)
    }

    fun createCreatorCardModels(briefs: List<CreatorBrief>): List<StoriesCardModel.CreatorCard> {
        return briefs.map { createCreatorCardModel(it) }
    }

    /**
     * A non-null brief gives HasStory wrapping it, and null gives the Empty singleton.
     */
    fun createStoriesMyActiveStoryCardModel(brief: CreatorBrief?): StoriesCardModel.MyActiveStory {
        return brief?.let { createMyActiveStoryCard(it) } ?: createEmptyMyActiveStoryCard()
    }

    fun createMyActiveStoryCard(brief: CreatorBrief): StoriesCardModel.MyActiveStory.HasStory {
        return StoriesCardModel.MyActiveStory.HasStory(brief)
    }

    fun createEmptyMyActiveStoryCard(): StoriesCardModel.MyActiveStory.Empty {
        return StoriesCardModel.MyActiveStory.Empty
    }

    /**
     * createStoriesMyActiveStoryCardModel never yields PublishingStory, so this card is only
     * produced when called directly.
     */
    fun createPendingMyActiveStoryCard(): StoriesCardModel.MyActiveStory.PublishingStory {
        return StoriesCardModel.MyActiveStory.PublishingStory
    }
}
