/*
 * Assigns a GameBroadcastCategoryPresenter directly to the fragment's presenter field, without any
 * null check.
 */
package tv.twitch.android.broadcast.onboarding.category;

public final class GameBroadcastCategoryFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastCategoryFragment instance,
      GameBroadcastCategoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
