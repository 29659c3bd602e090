/*
 * Public static int resource ids for the views this package looks up, kept as plain mutable
 * fields.
 */
package tv.twitch.android.core.activities;

public final class R$id {
    public static int actionBar = 2131427505;
    public static int loading_indicator = 2131429947;
    public static int web_view = 2131432605;
}
