package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

/**
 * The screen name is derived only from the overflow menu's fragment arguments, so it changes only
 * when those arguments do.
 */
public final class DiscoveryFeedOverflowMenuFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  public static String provideScreenName(DiscoveryFeedOverflowMenuFragmentModule instance,
      DiscoveryFeedOverflowMenuFragment.FragmentArguments fragmentArguments) {
    // A null screen name from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(fragmentArguments));
  }
}
