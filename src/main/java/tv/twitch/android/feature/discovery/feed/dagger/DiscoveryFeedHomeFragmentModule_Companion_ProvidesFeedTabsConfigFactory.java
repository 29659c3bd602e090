/*
 * Produces the FeedTabsConfig for the discovery home screen by passing the home fragment and a
 * source of ExperimentControlledFeedTabsConfig to the companion method on
 * DiscoveryFeedHomeFragmentModule. The two inputs are handled differently: the fragment is
 * resolved at once, while the experiment config is handed on as an unresolved Provider.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.config.ExperimentControlledFeedTabsConfig;
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig;
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment;

public final class DiscoveryFeedHomeFragmentModule_Companion_ProvidesFeedTabsConfigFactory implements Factory<FeedTabsConfig> {
  private final Provider<DiscoveryFeedHomeFragment> fragmentProvider;

  /**
   * Kept as a Provider and never called here; the companion method receives it as it is.
   */
  private final Provider<ExperimentControlledFeedTabsConfig> experimentControlledFeedTabsConfigProvider;

  public DiscoveryFeedHomeFragmentModule_Companion_ProvidesFeedTabsConfigFactory(
      Provider<DiscoveryFeedHomeFragment> fragmentProvider,
      Provider<ExperimentControlledFeedTabsConfig> experimentControlledFeedTabsConfigProvider) {
    this.fragmentProvider = fragmentProvider;
    this.experimentControlledFeedTabsConfigProvider = experimentControlledFeedTabsConfigProvider;
  }

  @Override
  public FeedTabsConfig get() {
    // Only fragmentProvider.get() runs at this point, so asking for a FeedTabsConfig does not on
    // its own create an ExperimentControlledFeedTabsConfig; whether and when one is made is left
    // to the module method.
    return providesFeedTabsConfig(fragmentProvider.get(), experimentControlledFeedTabsConfigProvider);
  }

  public static FeedTabsConfig providesFeedTabsConfig(DiscoveryFeedHomeFragment fragment,
      Provider<ExperimentControlledFeedTabsConfig> experimentControlledFeedTabsConfig) {
    // A null config from the companion throws a NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedHomeFragmentModule.Companion.providesFeedTabsConfig(fragment,
        experimentControlledFeedTabsConfig));
  }

  public static DiscoveryFeedHomeFragmentModule_Companion_ProvidesFeedTabsConfigFactory create(Provider<DiscoveryFeedHomeFragment> fragmentProvider, Provider<ExperimentControlledFeedTabsConfig> experimentControlledFeedTabsConfigProvider) {
    return new DiscoveryFeedHomeFragmentModule_Companion_ProvidesFeedTabsConfigFactory(fragmentProvider, experimentControlledFeedTabsConfigProvider);
  }
}
