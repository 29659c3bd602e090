/*
 * The type that Hilt_SettingsActivity.inject casts its component to in order to fill a
 * SettingsActivity.
 */
package tv.twitch.android.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
