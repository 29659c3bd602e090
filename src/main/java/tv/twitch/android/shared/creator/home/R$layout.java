/*
 * Holds the resource ids of the creator home layouts, including the v2 layout and the loading
 * layout.
 */
package tv.twitch.android.shared.creator.home;

public final class R$layout {
    public static int creator_home_fragment = 2131624229;
    public static int creator_home_fragment_v2 = 2131624230;
    public static int creator_home_loading_fragment = 2131624231;
}
