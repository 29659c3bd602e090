package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

/**
 * Arguments come from the fragment instance itself, so the fragment must be created before this
 * binding is resolved.
 */
public final class DiscoveryFeedOverflowMenuFragmentModule_ProvideFragmentArgumentsFactory implements Factory<DiscoveryFeedOverflowMenuFragment.FragmentArguments> {
  public static DiscoveryFeedOverflowMenuFragment.FragmentArguments provideFragmentArguments(
      DiscoveryFeedOverflowMenuFragmentModule instance, DiscoveryFeedOverflowMenuFragment fragment) {
    // Missing arguments surface here as a failure rather than as a null FragmentArguments.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentArguments(fragment));
  }
}
