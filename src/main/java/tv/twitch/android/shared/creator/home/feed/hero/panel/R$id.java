/*
 * Integer ids of the views that the hero panel's layouts expose for lookup by binding classes.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel;

public final class R$id {
    public static int header = 2131429620;
    public static int horizontal_list = 2131429682;
    public static int icon = 2131429711;
    public static int icon_background = 2131429712;
    public static int message = 2131430078;
}
