/*
 * Sealed set of card states for a stories shelf: creator cards, empty-shelf placeholders in two
 * sizes, the viewer's own story state, and viewer cards split by seen status.
 */
package tv.twitch.android.shared.stories.cards

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

sealed class StoriesCardModel {
    data class CreatorCard(val creatorStory: CreatorBrief) : StoriesCardModel()

    sealed class EmptyShelfCard : StoriesCardModel() {
        object Default : EmptyShelfCard()
        object Long : EmptyShelfCard()
    }

    sealed class MyActiveStory : StoriesCardModel() {
        data class HasStory(val previewStory: CreatorBrief) : MyActiveStory()
        object Empty : MyActiveStory()
        object PublishingStory : MyActiveStory()
    }

    /**
     * previewStory is open, so each subclass redeclares it as its own data property, which puts it
     * in equals, hashCode and copy.
     */
    sealed class ViewerCard(open val previewStory: CreatorBrief) : StoriesCardModel() {
        data class Seen(override val previewStory: CreatorBrief) : ViewerCard(previewStory)
        data class Unseen(override val previewStory: CreatorBrief) : ViewerCard(previewStory)
    }
}
