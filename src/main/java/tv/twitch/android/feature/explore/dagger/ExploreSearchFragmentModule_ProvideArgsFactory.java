/*
 * Dagger factory that supplies the search screen's argument Bundle. It takes the
 * ExploreSearchFragment from its provider, passes it to the module's provideArgs and rejects a
 * null result.
 */
package tv.twitch.android.feature.explore.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.explore.search.ExploreSearchFragment;

public final class ExploreSearchFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ExploreSearchFragmentModule module;

  private final Provider<ExploreSearchFragment> fragmentProvider;

  public ExploreSearchFragmentModule_ProvideArgsFactory(ExploreSearchFragmentModule module,
      Provider<ExploreSearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment is resolved from its provider on each call, so the Bundle comes from whichever
    // fragment the provider returns at that moment.
    return provideArgs(module, fragmentProvider.get());
  }

  /**
   * Proxies {@link ExploreSearchFragmentModule#provideArgs(ExploreSearchFragment)}.
   */
  public static Bundle provideArgs(ExploreSearchFragmentModule instance,
      ExploreSearchFragment fragment) {
    // Callable without a factory instance. A null Bundle from the module throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
