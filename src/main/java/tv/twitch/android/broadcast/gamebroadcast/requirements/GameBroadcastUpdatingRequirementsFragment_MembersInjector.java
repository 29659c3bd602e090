/*
 * Writes the presenter straight into the fragment's presenter field, with no null check.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements;

public final class GameBroadcastUpdatingRequirementsFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastUpdatingRequirementsFragment instance,
      GameBroadcastUpdatingRequirementsPresenter presenter) {
    instance.presenter = presenter;
  }
}
