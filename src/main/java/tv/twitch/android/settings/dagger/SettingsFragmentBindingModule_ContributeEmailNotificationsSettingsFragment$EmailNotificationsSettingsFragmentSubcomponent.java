package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.notifications.EmailNotificationsSettingsFragment;

/**
 * Injector for EmailNotificationsSettingsFragment; it supplies that fragment's injected fields
 * when injected.
 */
public interface SettingsFragmentBindingModule_ContributeEmailNotificationsSettingsFragment$EmailNotificationsSettingsFragmentSubcomponent extends AndroidInjector<EmailNotificationsSettingsFragment> {
}
