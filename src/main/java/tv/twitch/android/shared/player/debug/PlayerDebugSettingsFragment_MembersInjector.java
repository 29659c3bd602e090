/*
 * Static helper that writes the given presenter straight into the fragment's presenter field.
 */
package tv.twitch.android.shared.player.debug;

public final class PlayerDebugSettingsFragment_MembersInjector {
  public static void injectPresenter(PlayerDebugSettingsFragment instance,
      PlayerDebugSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
