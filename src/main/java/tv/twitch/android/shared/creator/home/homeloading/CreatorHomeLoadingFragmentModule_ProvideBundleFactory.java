package tv.twitch.android.shared.creator.home.homeloading;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideBundleFactory implements Factory<Bundle> {
  /**
   * Derives the bundle from the fragment; if the module yields null, injection fails right here.
   */
  public static Bundle provideBundle(CreatorHomeLoadingFragmentModule module,
      CreatorHomeLoadingFragment creatorHomeLoadingFragment) {
    return Preconditions.checkNotNullFromProvides(module.provideBundle(creatorHomeLoadingFragment));
  }
}
