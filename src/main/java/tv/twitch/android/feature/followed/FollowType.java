/*
 * Lists ten plain constants; their ordinals follow declaration order, with LIVE_VIDEO at zero.
 */
package tv.twitch.android.feature.followed;

public enum FollowType {
    LIVE_VIDEO,
    VODCAST,
    HOST,
    CHANNELS,
    RESUME_WATCHING,
    GAMES,
    FEATURED_CLIPS,
    RECOMMENDED_CHANNEL,
    FIRST_PAGE_PREFETCH,
    FIRST_PAGE_NORMAL
}
