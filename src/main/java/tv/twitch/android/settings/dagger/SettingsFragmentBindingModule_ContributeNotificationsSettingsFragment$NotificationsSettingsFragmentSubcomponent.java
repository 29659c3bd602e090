package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.notifications.NotificationsSettingsFragment;

/**
 * Injector for NotificationsSettingsFragment; it fills the fragment's injected members on
 * injection.
 */
public interface SettingsFragmentBindingModule_ContributeNotificationsSettingsFragment$NotificationsSettingsFragmentSubcomponent extends AndroidInjector<NotificationsSettingsFragment> {
}
