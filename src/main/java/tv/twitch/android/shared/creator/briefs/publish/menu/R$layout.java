/*
 * Holds one public, non-final static int field named creator_briefs_publish_menu.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu;

public final class R$layout {
    public static int creator_briefs_publish_menu = 2131624200;
}
