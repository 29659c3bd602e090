/*
 * Holds the integer layout ID for the account connection item layout.
 */
package tv.twitch.android.shared.account.connection.settings;

public final class R$layout {
    public static int account_connection_item = 2131623966;
}
