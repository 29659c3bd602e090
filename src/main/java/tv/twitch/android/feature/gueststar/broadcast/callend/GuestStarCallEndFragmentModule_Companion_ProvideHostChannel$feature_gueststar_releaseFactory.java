/*
 * Supplies the host channel's GuestStarUserModel by passing the current GuestStarCallEndFragment
 * to the module's companion method, and rejects a null result.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel;

public final class GuestStarCallEndFragmentModule_Companion_ProvideHostChannel$feature_gueststar_releaseFactory implements Factory<GuestStarUserModel> {
  /**
   * The fragment is requested again on every get(), so the model is built from whatever fragment
   * this provider returns at that moment.
   */
  private final Provider<GuestStarCallEndFragment> fragmentProvider;

  public GuestStarCallEndFragmentModule_Companion_ProvideHostChannel$feature_gueststar_releaseFactory(
      Provider<GuestStarCallEndFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GuestStarUserModel get() {
    return provideHostChannel$feature_gueststar_release(fragmentProvider.get());
  }

  /**
   * Static path shared with get(); checkNotNullFromProvides throws a NullPointerException if the
   * companion method returns null, so null is never passed on.
   */
  public static GuestStarUserModel provideHostChannel$feature_gueststar_release(
      GuestStarCallEndFragment fragment) {
    return Preconditions.checkNotNullFromProvides(GuestStarCallEndFragmentModule.Companion.provideHostChannel$feature_gueststar_release(fragment));
  }

  public static GuestStarCallEndFragmentModule_Companion_ProvideHostChannel$feature_gueststar_releaseFactory create(Provider<GuestStarCallEndFragment> fragmentProvider) {
    return new GuestStarCallEndFragmentModule_Companion_ProvideHostChannel$feature_gueststar_releaseFactory(fragmentProvider);
  }
}
