/*
 * Interface that Hilt_StreamControlsSettingsActivity.inject casts its component to before
 * injecting the activity.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings;

public interface StreamControlsSettingsActivity_GeneratedInjector {
  void injectStreamControlsSettingsActivity(
      StreamControlsSettingsActivity streamControlsSettingsActivity);
}
