/*
 * Integer resource ids for two colours used by the show chat icon.
 */
package tv.twitch.android.shared.one.chat;

public final class R$color {
    public static int show_chat_icon_background_color = 2131101049;

    public static int show_chat_icon_color = 2131101050;
}
