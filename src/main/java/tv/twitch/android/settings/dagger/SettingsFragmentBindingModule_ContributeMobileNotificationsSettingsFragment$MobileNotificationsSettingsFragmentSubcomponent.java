package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment;

/**
 * Injector for MobileNotificationsSettingsFragment; it supplies that fragment's injected fields
 * when injected.
 */
public interface SettingsFragmentBindingModule_ContributeMobileNotificationsSettingsFragment$MobileNotificationsSettingsFragmentSubcomponent extends AndroidInjector<MobileNotificationsSettingsFragment> {
}
