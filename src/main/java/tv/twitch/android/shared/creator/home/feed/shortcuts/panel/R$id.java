package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

/**
 * Ids of the views inside the shortcuts panel layouts. Names shared with the hero panel's ids
 * carry the same values.
 */
public final class R$id {
    public static int cta_label = 2131428752;
    public static int horizontal_list = 2131429682;
    public static int icon = 2131429711;
    public static int icon_background = 2131429712;
    public static int title = 2131432140;
}
