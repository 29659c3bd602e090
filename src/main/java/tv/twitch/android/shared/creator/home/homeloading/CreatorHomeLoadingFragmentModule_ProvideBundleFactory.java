/*
 * Supplies an Android Bundle for the home loading screen by handing the loading fragment, taken
 * from its provider, to the module's provideBundle. The fragment is resolved on each get(), and
 * the result is not cached. Bindings elsewhere that ask for a Bundle in this graph can be fed from
 * this factory.
 */
package tv.twitch.android.shared.creator.home.homeloading;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideBundleFactory implements Factory<Bundle> {
  private final CreatorHomeLoadingFragmentModule module;
  /**
   * The fragment is reached through a Provider, so it is only required once get() is called.
   */
  private final Provider<CreatorHomeLoadingFragment> creatorHomeLoadingFragmentProvider;

  public CreatorHomeLoadingFragmentModule_ProvideBundleFactory(CreatorHomeLoadingFragmentModule module, Provider<CreatorHomeLoadingFragment> creatorHomeLoadingFragmentProvider) {
    this.module = module;
    this.creatorHomeLoadingFragmentProvider = creatorHomeLoadingFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideBundle(this.module, this.creatorHomeLoadingFragmentProvider.get());
  }

  public static CreatorHomeLoadingFragmentModule_ProvideBundleFactory create(CreatorHomeLoadingFragmentModule module, Provider<CreatorHomeLoadingFragment> creatorHomeLoadingFragmentProvider) {
    return new CreatorHomeLoadingFragmentModule_ProvideBundleFactory(module, creatorHomeLoadingFragmentProvider);
  }

  /**
   * Rejects a null Bundle with NullPointerException via checkNotNullFromProvides; the module's own
   * reading of the fragment decides what the Bundle holds.
   */
  public static Bundle provideBundle(CreatorHomeLoadingFragmentModule module,
      CreatorHomeLoadingFragment creatorHomeLoadingFragment) {
    return Preconditions.checkNotNullFromProvides(module.provideBundle(creatorHomeLoadingFragment));
  }
}
