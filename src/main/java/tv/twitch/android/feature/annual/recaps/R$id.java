/*
 * Holds four public static, non-final int fields whose values rise alphabetically by name.
 */
package tv.twitch.android.feature.annual.recaps;

public final class R$id {
    public static int error_group = 2131429178;
    public static int loading_indicator = 2131429947;
    public static int toolbar = 2131432173;
    public static int web_view = 2131432605;
}
