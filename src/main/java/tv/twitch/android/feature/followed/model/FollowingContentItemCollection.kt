/*
 * Each kind of content on the Following page is kept in its own data class wrapping one list,
 * under a sealed parent. Every subclass answers isEmpty by checking only that list, so callers can
 * test emptiness without knowing which kind they hold. Because these are data classes, two
 * collections are equal when their lists hold equal elements in the same order.
 */
package tv.twitch.android.feature.followed.model

import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.shared.stories.cards.StoriesCardModel

/**
 * Being sealed, its only subtypes are the eight nested here, so a when over them can be exhaustive
 * without an else branch.
 */
sealed class FollowingContentItemCollection {
    /**
     * True only when the wrapped list has no elements; the lists are non-null, so no null case
     * arises.
     */
    abstract fun isEmpty(): Boolean

    data class CreatorBriefs(val briefs: List<StoriesCardModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = briefs.isEmpty()
    }
    data class Categories(val categories: List<GameModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = categories.isEmpty()
    }
    data class UpcomingStreams(val upcomingStreams: List<ScheduleDetailResponse>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = upcomingStreams.isEmpty()
    }
    data class ResumeWatching(val vods: List<VodModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = vods.isEmpty()
    }
    data class FeaturedClips(val clips: List<ClipModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = clips.isEmpty()
    }
    data class LiveChannels(val streams: List<StreamModelContainer.LiveStreamModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = streams.isEmpty()
    }
    /**
     * Kept apart from LiveChannels by the StreamModelContainer subtype each list holds.
     */
    data class RecommendedLiveChannels(val recs: List<StreamModelContainer.RecommendationStreamModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = recs.isEmpty()
    }
    data class OfflineChannels(val channels: List<FollowedUserModel>) : FollowingContentItemCollection() {
        override fun isEmpty(): Boolean = channels.isEmpty()
    }
}
