/*
 * Reads the NavTag from the pager's argument Bundle through the DiscoveryFeedPagerFragmentModule
 * companion. The page, screen and medium name factories in this package each take a Provider of
 * NavTag, which this binding can satisfy.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvideNavTagFactory implements Factory<NavTag> {
  private final Provider<Bundle> argsProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvideNavTagFactory(
      Provider<Bundle> argsProvider) {
    this.argsProvider = argsProvider;
  }

  @Override
  public NavTag get() {
    // A null NavTag throws a NullPointerException, so name lookups fed by this factory never
    // receive a null tag from it.
    return provideNavTag(argsProvider.get());
  }

  public static NavTag provideNavTag(Bundle args) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.provideNavTag(args));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvideNavTagFactory create(Provider<Bundle> argsProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvideNavTagFactory(argsProvider);
  }
}
