/*
 * Layout resource ids; ShoutoutsBannerExpandedLayoutBinding.inflate inflates
 * shoutouts_banner_expanded_layout.
 */
package tv.twitch.android.shared.shoutouts;

public final class R$layout {
    public static int game_item = 2131624440;
    public static int shoutouts_banner_expanded_layout = 2131624950;
}
