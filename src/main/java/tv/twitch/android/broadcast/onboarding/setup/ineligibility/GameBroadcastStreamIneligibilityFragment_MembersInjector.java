/*
 * Assigns a GameBroadcastStreamIneligibilityPresenter directly to the fragment's presenter field,
 * performing no null check.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility;

public final class GameBroadcastStreamIneligibilityFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastStreamIneligibilityFragment instance,
      GameBroadcastStreamIneligibilityPresenter presenter) {
    instance.presenter = presenter;
  }
}
