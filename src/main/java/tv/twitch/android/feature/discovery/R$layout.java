/*
 * Integer resource ids of the featured broadcaster item and view pager recycler item layouts.
 */
package tv.twitch.android.feature.discovery;

public final class R$layout {
    public static int featured_broadcaster_item = 2131624371;
    public static int view_pager_recycler_item = 2131625194;
}
