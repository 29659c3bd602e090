/*
 * Integer resource ids of discovery feed drawables: the avatar pile placeholder and the active and
 * inactive like and dislike icons.
 */
package tv.twitch.android.feature.discovery.feed;

public final class R$drawable {
    public static int discovery_feed_avatar_pile_placeholder = 2131231236;
    public static int ic_dislike_active = 2131231741;
    public static int ic_dislike_inactive = 2131231742;
    public static int ic_like_active = 2131231863;
    public static int ic_like_inactive = 2131231864;
}
