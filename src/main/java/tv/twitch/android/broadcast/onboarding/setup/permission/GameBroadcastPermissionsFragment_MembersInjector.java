/*
 * Assigns a GameBroadcastPermissionsPresenter directly to the fragment's presenter field, without
 * a null check.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission;

public final class GameBroadcastPermissionsFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastPermissionsFragment instance,
      GameBroadcastPermissionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
