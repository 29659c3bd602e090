/*
 * Fills the three injected fields of PreBroadcastFragment (presenter, manager and toolbar
 * provider) through separate static setters. Each is a plain field assignment, so none depends on
 * another having run first.
 */
package tv.twitch.android.broadcast.onboarding.irl;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class PreBroadcastFragment_MembersInjector {
  public static void injectPresenter(PreBroadcastFragment instance,
      PreBroadcastViewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectManager(PreBroadcastFragment instance, PreBroadcastManager manager) {
    instance.manager = manager;
  }

  public static void injectToolbarProvider(PreBroadcastFragment instance,
      ToolbarProvider toolbarProvider) {
    instance.toolbarProvider = toolbarProvider;
  }
}
