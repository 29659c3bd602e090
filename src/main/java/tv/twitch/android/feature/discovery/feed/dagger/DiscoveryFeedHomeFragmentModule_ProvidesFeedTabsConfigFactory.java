/*
 * Builds the FeedTabsConfig from the current Fragment and a provider of
 * ExperimentControlledFeedTabsConfig, leaving the choice to DiscoveryFeedHomeFragmentModule. The
 * fragment is resolved first, but the implementation is passed on as an unresolved Provider, so
 * the module decides whether and when to build it.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.config.ExperimentControlledFeedTabsConfig;
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig;

public final class DiscoveryFeedHomeFragmentModule_ProvidesFeedTabsConfigFactory implements Factory<FeedTabsConfig> {
  private final DiscoveryFeedHomeFragmentModule module;
  private final Provider<Fragment> fragmentProvider;
  /**
   * Held as a Provider and never called in this class; only the module can resolve it.
   */
  private final Provider<ExperimentControlledFeedTabsConfig> implementationProviderProvider;

  public DiscoveryFeedHomeFragmentModule_ProvidesFeedTabsConfigFactory(DiscoveryFeedHomeFragmentModule module, Provider<Fragment> fragmentProvider, Provider<ExperimentControlledFeedTabsConfig> implementationProviderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.implementationProviderProvider = implementationProviderProvider;
  }

  @Override
  public FeedTabsConfig get() {
    // The fragment is resolved now, but the implementation provider is forwarded untouched, so
    // this factory itself never constructs the implementation.
    return providesFeedTabsConfig(this.module, this.fragmentProvider.get(), this.implementationProviderProvider);
  }

  public static DiscoveryFeedHomeFragmentModule_ProvidesFeedTabsConfigFactory create(DiscoveryFeedHomeFragmentModule module, Provider<Fragment> fragmentProvider, Provider<ExperimentControlledFeedTabsConfig> implementationProviderProvider) {
    return new DiscoveryFeedHomeFragmentModule_ProvidesFeedTabsConfigFactory(module, fragmentProvider, implementationProviderProvider);
  }

  public static FeedTabsConfig providesFeedTabsConfig(DiscoveryFeedHomeFragmentModule instance,
      Fragment fragment, Provider<ExperimentControlledFeedTabsConfig> implementationProvider) {
    // The returned config is null-checked, and a null from the module ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedTabsConfig(fragment, implementationProvider));
  }
}
