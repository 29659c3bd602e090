/*
 * The first page of followed content: clips, live streams, and the cursor and flag needed to load
 * more streams.
 */
package tv.twitch.android.shared.follow.pub

import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.shared.stories.cards.StoriesCardModel

data class FollowedFirstPageContent(
    var briefCards: List<StoriesCardModel> = emptyList(),
    val clips: List<ClipModel>,
    val streams: List<StreamModelContainer.LiveStreamModel>,
    val hasMoreStreams: Boolean,
    val streamsCursor: String?
)
