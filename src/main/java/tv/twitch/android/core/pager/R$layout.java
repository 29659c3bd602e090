/*
 * Holds the resource id of the layout inflated to contain the tabbed view pager.
 */
package tv.twitch.android.core.pager;

public final class R$layout {
    public static int tabbed_viewpager=0x7f0e0488;
}
