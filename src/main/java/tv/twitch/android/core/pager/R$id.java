/*
 * Holds the generated resource id used to find the pager view inside the tabbed layout.
 */
package tv.twitch.android.core.pager;

public final class R$id {
    public static int view_pager=0x7f0b140c;
}
