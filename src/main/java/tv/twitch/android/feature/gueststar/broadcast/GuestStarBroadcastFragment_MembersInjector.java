/*
 * Sets the fragment's coordinator and toolbarProvider fields directly; each method writes one
 * field and returns nothing, so the fragment sees a value only after that call.
 */
package tv.twitch.android.feature.gueststar.broadcast;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class GuestStarBroadcastFragment_MembersInjector {
  public static void injectCoordinator(GuestStarBroadcastFragment instance,
      GuestStarBroadcastCoordinator coordinator) {
    instance.coordinator = coordinator;
  }

  public static void injectToolbarProvider(GuestStarBroadcastFragment instance,
      ToolbarProvider toolbarProvider) {
    instance.toolbarProvider = toolbarProvider;
  }
}
