/*
 * Lists recommendation kinds, each with a lookup key, the kind of target it recommends and the
 * reason behind it.
 */
package tv.twitch.android.models

enum class RecommendationType(val key: String, val reasonTargetType: String, val reasonType: String) {
    POPULAR_LIVE_CHANNELS("TopLiveChannels", "live", "popularity"),
    POPULAR_GAMES("TopGames", "game", "popularity"),
    POPULAR_CLIPS("PopularClips", "clip", "popularity"),
    POPULAR_VIDEOS("PopularVideos", "vod", "popularity"),

    POPULAR_UP_AND_COMING("UpAndComingLiveChannels", "live", "personalized"),
    LIVE_CHANNELS_FOR_YOU("TopLiveChannelsYouMayLike", "live", "personalized"),
    GAMES_FOR_YOU("TopGamesForYou", "game", "personalized"),
    CLIPS_FOR_YOU("GreatNewClipsYouMayHaveMissed", "clip", "personalized"),
    VIDEOS_FOR_YOU("TopNewVideosYouMayHaveMissed", "vod", "personalized"),

    TOP_CHANNELS_PLAYING_GAME("TopChannelsPlayingGame", "live", "popularity"),

    BECAUSE_YOU_WATCH_X("RecommendedBecauseYouWatchX", "game", "watched"),

    BECAUSE_YOU_FOLLOW_X("RecommendedBecauseYouFollowX", "channel", "followed");

    companion object {
        /**
         * Scans values() in declaration order and returns the first entry whose key exactly
         * matches, case included. For example, "TopGames" gives POPULAR_GAMES, while "topgames" or
         * an empty string gives null.
         */
        fun getType(stringKey: String): RecommendationType? {
            for (type in values()) {
                if (type.key == stringKey) {
                    return type
                }
            }
            return null
        }
    }
}
