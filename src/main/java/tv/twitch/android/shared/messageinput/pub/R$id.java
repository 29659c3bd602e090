/*
 * Integer view ids for the chat restrictions, chat tray and community points button containers.
 */
package tv.twitch.android.shared.messageinput.pub;

public final class R$id {
    public static int chat_restrictions_container = 2131428394;
    public static int chat_tray_container = 2131428410;
    public static int community_points_button_container = 2131428532;
}
