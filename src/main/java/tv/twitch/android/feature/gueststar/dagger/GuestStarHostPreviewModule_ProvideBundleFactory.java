/*
 * Obtains an android.os.Bundle from the GuestStarHostPreviewFragment through the held
 * GuestStarHostPreviewModule.
 */
package tv.twitch.android.feature.gueststar.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment;

public final class GuestStarHostPreviewModule_ProvideBundleFactory implements Factory<Bundle> {
  private final GuestStarHostPreviewModule module;

  private final Provider<GuestStarHostPreviewFragment> fragmentProvider;

  public GuestStarHostPreviewModule_ProvideBundleFactory(GuestStarHostPreviewModule module,
      Provider<GuestStarHostPreviewFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment is requested anew on each call, so the Bundle comes from whichever fragment the
    // provider returns at that time.
    return provideBundle(module, fragmentProvider.get());
  }

  /**
   * A null Bundle from the module method raises a NullPointerException.
   */
  public static Bundle provideBundle(GuestStarHostPreviewModule instance,
      GuestStarHostPreviewFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideBundle(fragment));
  }
}
