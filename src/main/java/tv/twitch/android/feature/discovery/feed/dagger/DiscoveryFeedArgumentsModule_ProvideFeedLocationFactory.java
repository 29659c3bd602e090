/*
 * Builds a FeedLocation by handing the current Fragment and its saved-instance Bundle to
 * DiscoveryFeedArgumentsModule.provideFeedLocation. Nothing is cached here: each get() pulls both
 * inputs from their providers and asks the module again.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.feed.FeedLocation;

public final class DiscoveryFeedArgumentsModule_ProvideFeedLocationFactory implements Factory<FeedLocation> {
  private final DiscoveryFeedArgumentsModule module;
  private final Provider<Fragment> fragmentProvider;
  private final Provider<Bundle> savedInstanceStateProvider;

  public DiscoveryFeedArgumentsModule_ProvideFeedLocationFactory(DiscoveryFeedArgumentsModule module, Provider<Fragment> fragmentProvider, Provider<Bundle> savedInstanceStateProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.savedInstanceStateProvider = savedInstanceStateProvider;
  }

  @Override
  public FeedLocation get() {
    // Both providers are resolved on every call, fragment first and then bundle. The bundle is
    // passed on as returned, with no null check of its own.
    return provideFeedLocation(this.module, this.fragmentProvider.get(), this.savedInstanceStateProvider.get());
  }

  public static DiscoveryFeedArgumentsModule_ProvideFeedLocationFactory create(DiscoveryFeedArgumentsModule module, Provider<Fragment> fragmentProvider, Provider<Bundle> savedInstanceStateProvider) {
    return new DiscoveryFeedArgumentsModule_ProvideFeedLocationFactory(module, fragmentProvider, savedInstanceStateProvider);
  }

  public static FeedLocation provideFeedLocation(DiscoveryFeedArgumentsModule instance,
      Fragment fragment, Bundle savedInstanceState) {
    // Throws a NullPointerException if the module returns null, so callers of this method never
    // receive a null FeedLocation.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedLocation(fragment, savedInstanceState));
  }
}
