/*
 * Sets the two injected fields of GameBroadcastInfoFragment, its presenter and its toolbar
 * provider, with one static method each; both are plain assignments with no checks.
 */
package tv.twitch.android.broadcast.onboarding.config.info;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class GameBroadcastInfoFragment_MembersInjector {
  public static void injectPresenter(GameBroadcastInfoFragment instance,
      GameBroadcastInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarProvider(GameBroadcastInfoFragment instance,
      ToolbarProvider toolbarProvider) {
    instance.toolbarProvider = toolbarProvider;
  }
}
