/*
 * Writes the given presenter straight into the fragment's presenter field, with no null check.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings;

public final class StreamControlsMainSettingsFragment_MembersInjector {
  public static void injectPresenter(StreamControlsMainSettingsFragment instance,
      StreamControlsMainSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
