/*
 * Holds integer Android view ids for the loading indicator and the web view.
 */
package tv.twitch.android.shared.challenge.gates;

public final class R$id {
    public static int loading_indicator = 2131429947;
    public static int web_view = 2131432605;
}
