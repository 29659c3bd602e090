/*
 * Assigns a GameBroadcastPhoneVerificationRequiredPresenter straight to the fragment's presenter
 * field, with no null check or other validation.
 */
package tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired;

public final class GameBroadcastPhoneVerificationRequiredFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastPhoneVerificationRequiredFragment instance,
      GameBroadcastPhoneVerificationRequiredPresenter presenter) {
    instance.presenter = presenter;
  }
}
