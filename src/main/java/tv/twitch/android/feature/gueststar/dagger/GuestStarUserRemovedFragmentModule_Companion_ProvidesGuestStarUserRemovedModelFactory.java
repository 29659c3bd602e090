/*
 * Derives the GuestStarUserRemovedModel from the GuestStarUserRemovedFragment by passing the
 * fragment to a companion method.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment;
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel;

public final class GuestStarUserRemovedFragmentModule_Companion_ProvidesGuestStarUserRemovedModelFactory implements Factory<GuestStarUserRemovedModel> {
  /**
   * Queried on each get(), so when the provider returns a different fragment instance, the model
   * is built from that instance.
   */
  private final Provider<GuestStarUserRemovedFragment> fragmentProvider;

  public GuestStarUserRemovedFragmentModule_Companion_ProvidesGuestStarUserRemovedModelFactory(
      Provider<GuestStarUserRemovedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GuestStarUserRemovedModel get() {
    return providesGuestStarUserRemovedModel(fragmentProvider.get());
  }

  /**
   * Used by get() and also callable directly; a null model from the companion method throws a
   * NullPointerException instead of being returned.
   */
  public static GuestStarUserRemovedModel providesGuestStarUserRemovedModel(
      GuestStarUserRemovedFragment fragment) {
    return Preconditions.checkNotNullFromProvides(GuestStarUserRemovedFragmentModule.Companion.providesGuestStarUserRemovedModel(fragment));
  }
}
