/*
 * Declares the single method through which a component injects a
 * StreamControlsMainSettingsFragment.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings;

public interface StreamControlsMainSettingsFragment_GeneratedInjector {
  void injectStreamControlsMainSettingsFragment(StreamControlsMainSettingsFragment streamControlsMainSettingsFragment);
}
