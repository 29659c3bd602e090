/*
 * Derives the GuestStarBroadcastModel from the GuestStarBroadcastFragment by calling a companion
 * method with the fragment the provider returns.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment;
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel;

public final class GuestStarBroadcastFragmentModule_Companion_ProvidesGuestStarBroadcastModelFactory implements Factory<GuestStarBroadcastModel> {
  private final Provider<GuestStarBroadcastFragment> fragmentProvider;

  public GuestStarBroadcastFragmentModule_Companion_ProvidesGuestStarBroadcastModelFactory(
      Provider<GuestStarBroadcastFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GuestStarBroadcastModel get() {
    // Each call asks the provider for the fragment and builds again through the companion method;
    // nothing is kept between calls.
    return providesGuestStarBroadcastModel(fragmentProvider.get());
  }

  /**
   * A null from the companion method raises a NullPointerException.
   */
  public static GuestStarBroadcastModel providesGuestStarBroadcastModel(
      GuestStarBroadcastFragment fragment) {
    return Preconditions.checkNotNullFromProvides(GuestStarBroadcastFragmentModule.Companion.providesGuestStarBroadcastModel(fragment));
  }
}
