/*
 * Holds integer view IDs for the connect and disconnect buttons, the connection indicator image
 * and text, and the third-party image and name views.
 */
package tv.twitch.android.shared.account.connection.settings;

public final class R$id {
    public static int connect_button = 2131428577;
    public static int connection_indicator_image = 2131428578;
    public static int connection_indicator_text = 2131428579;
    public static int disconnect_button = 2131428900;
    public static int third_party_image = 2131432118;
    public static int third_party_name = 2131432119;
}
