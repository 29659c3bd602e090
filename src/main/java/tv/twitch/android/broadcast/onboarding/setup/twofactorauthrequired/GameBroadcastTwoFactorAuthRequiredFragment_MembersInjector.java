/*
 * Assigns a GameBroadcastTwoFactorAuthRequiredPresenter straight to the fragment's presenter
 * field, with no null check.
 */
package tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired;

public final class GameBroadcastTwoFactorAuthRequiredFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastTwoFactorAuthRequiredFragment instance,
      GameBroadcastTwoFactorAuthRequiredPresenter presenter) {
    instance.presenter = presenter;
  }
}
