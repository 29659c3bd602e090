package tv.twitch.android.shared.creator.home.homeloading;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideMediumNameFactory implements Factory<String> {
  /**
   * Read from the bundle that the bundle factory provides; a null result is rejected here.
   */
  public static String provideMediumName(CreatorHomeLoadingFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideMediumName(bundle));
  }
}
