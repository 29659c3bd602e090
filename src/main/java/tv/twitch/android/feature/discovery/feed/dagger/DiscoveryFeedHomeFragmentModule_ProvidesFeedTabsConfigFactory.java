package tv.twitch.android.feature.discovery.feed.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.config.ExperimentControlledFeedTabsConfig;
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig;

/**
 * The experiment-backed implementation is passed as a Provider, so the module can choose whether
 * to build it at all for this fragment.
 */
public final class DiscoveryFeedHomeFragmentModule_ProvidesFeedTabsConfigFactory implements Factory<FeedTabsConfig> {
  public static FeedTabsConfig providesFeedTabsConfig(DiscoveryFeedHomeFragmentModule instance,
      Fragment fragment, Provider<ExperimentControlledFeedTabsConfig> implementationProvider) {
    // The Provider is handed over unresolved; a null config from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedTabsConfig(fragment, implementationProvider));
  }
}
