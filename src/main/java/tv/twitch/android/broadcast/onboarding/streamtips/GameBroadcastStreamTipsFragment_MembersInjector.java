/*
 * Assigns a GameBroadcastStreamTipsPresenter directly to the fragment's presenter field, without a
 * null check.
 */
package tv.twitch.android.broadcast.onboarding.streamtips;

public final class GameBroadcastStreamTipsFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastStreamTipsFragment instance,
      GameBroadcastStreamTipsPresenter presenter) {
    instance.presenter = presenter;
  }
}
