package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment;

/**
 * Injector subcomponent for ConnectionsSettingsFragment within the settings graph.
 */
public interface SettingsFragmentBindingModule_ContributeConnectionsSettingsFragment$ConnectionsSettingsFragmentSubcomponent extends AndroidInjector<ConnectionsSettingsFragment> {
}
