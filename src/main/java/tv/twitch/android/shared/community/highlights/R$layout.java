/*
 * Gives the layout IDs for the community highlight screens: the single item, the main layout, a
 * debug layout and the default layout.
 */
package tv.twitch.android.shared.community.highlights;

public final class R$layout {
    public static int community_highlight_debug_layout = 2131624155;
    public static int community_highlight_item = 2131624156;
    public static int community_highlight_layout = 2131624157;
    public static int default_community_highlight_layout = 2131624253;
}
