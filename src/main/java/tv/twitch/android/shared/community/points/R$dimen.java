/*
 * Holds dimension resource IDs for community points sizing: a maximum rewards width and two icon
 * or image sizes.
 */
package tv.twitch.android.shared.community.points;

public final class R$dimen {
    public static int community_points_rewards_max_width = 2131165475;
    public static int copo_interstitial_image_size = 2131165504;
    public static int copo_modification_icon_size = 2131165507;
}
