/*
 * Defines the events a stories shelf card can emit, grouped by card kind so handlers can match on
 * the group first. Viewer, my-active-story and empty-shelf events pass their impression UUID up to
 * a private parent field, while creator card events carry none.
 */
package tv.twitch.android.shared.stories.cards

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

sealed class StoriesCardEvent {

    sealed class CreatorCardEvent : StoriesCardEvent() {
        data class CardClicked(val previewImageView: NetworkImageWidget?, val previewStory: CreatorBrief) : CreatorCardEvent()
    }

    sealed class ViewerCardEvent(private val impressionTrackingUUID: String) : StoriesCardEvent() {
        data class CardClicked(
            val previewImageView: NetworkImageWidget?,
            val previewStory: CreatorBrief,
            val impressionTrackingUUID: String
        ) : ViewerCardEvent(impressionTrackingUUID)
    }

    sealed class MyActiveStoryCardEvent(private val impressionTrackingUUID: String) : StoriesCardEvent() {
        /**
         * Unlike the other CardClicked events, previewStory may be null here.
         */
        data class CardClicked(
            val previewImageView: NetworkImageWidget?,
            val previewStory: CreatorBrief?,
            val impressionTrackingUUID: String
        ) : MyActiveStoryCardEvent(impressionTrackingUUID)

        /**
         * Carries only the tracking UUID, with no story or image.
         */
        data class CreateStoryClicked(val impressionTrackingUUID: String) : MyActiveStoryCardEvent(impressionTrackingUUID)
    }

    sealed class EmptyShelfCardEvent(private val impressionTrackingUUID: String) : StoriesCardEvent() {
        data class LearnMoreClicked(val impressionTrackingUUID: String) : EmptyShelfCardEvent(impressionTrackingUUID)
    }
}
