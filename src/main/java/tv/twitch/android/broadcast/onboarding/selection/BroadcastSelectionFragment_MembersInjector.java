/*
 * Sets BroadcastSelectionFragment's presenter and toolbar provider fields, one static method for
 * each; both are direct assignments with no null checks.
 */
package tv.twitch.android.broadcast.onboarding.selection;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class BroadcastSelectionFragment_MembersInjector {
  public static void injectPresenter(BroadcastSelectionFragment instance,
      BroadcastSelectionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarProvider(BroadcastSelectionFragment instance,
      ToolbarProvider toolbarProvider) {
    instance.toolbarProvider = toolbarProvider;
  }
}
