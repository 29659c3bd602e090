/*
 * Public static int resource id of the web view activity layout used by this package.
 */
package tv.twitch.android.core.activities;

public final class R$layout {
    public static int activity_web_view = 2131623980;
}
