/*
 * Holds one public, non-final static int field named save_button_size.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu;

public final class R$dimen {
    public static int save_button_size = 2131166721;
}
