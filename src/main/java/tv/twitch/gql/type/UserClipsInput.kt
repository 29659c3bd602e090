package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input arguments for user clips
 */
data class UserClipsInput(
        /**
         * ID of the broadcaster
         */
        val broadcasterID: Optional<String?> = Optional.Absent,
        /**
         * ID of the creator of the clip
         */
        val curatorID: Optional<String?> = Optional.Absent,
        /**
         * The timestamp to stop searching for clips at
         */
        val endAt: Optional<String?> = Optional.Absent,
        /**
         * Filter by top clips or latest clips.
         */
        val filter: Optional<ClipsFilter?> = Optional.Absent,
        /**
         * Name of the game to find clips about.
         */
        val gameName: Optional<String?> = Optional.Absent,
        /**
         * Whether to filter clips by featured ones or not
         */
        val isFeatured: Optional<Boolean?> = Optional.Absent,
        /**
         * Whether to filter clips by published ones or not
         */
        val isPublished: Optional<Boolean?> = Optional.Absent,
        /**
         * Tells the period of time that user clips are sorted by
         */
        val period: Optional<ClipsPeriod?> = Optional.Absent,
        /**
         * How user clips are sorted.
         */
        val sort: Optional<ClipsSort?> = Optional.Absent,
        /**
         * The timestamp to start searching for clips at
         */
        val startAt: Optional<String?> = Optional.Absent
)
