/*
 * Assigns the given presenter to the account connections settings fragment's presenter field, and
 * nothing is validated or retained here.
 */
package tv.twitch.android.shared.account.connection.settings;

public final class ConnectionsSettingsFragment_MembersInjector {
    public static void injectPresenter(ConnectionsSettingsFragment connectionsSettingsFragment, ConnectionsSettingsPresenter connectionsSettingsPresenter) {
        connectionsSettingsFragment.presenter = connectionsSettingsPresenter;
    }
}
