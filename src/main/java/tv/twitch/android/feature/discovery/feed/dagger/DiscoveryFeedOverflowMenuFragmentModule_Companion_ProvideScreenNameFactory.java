/*
 * Turns the overflow menu's FragmentArguments into a screen name String using the
 * DiscoveryFeedOverflowMenuFragmentModule companion. Unlike the home screen name, which takes no
 * input, this name is computed from the arguments, so the factory holds a Provider for them.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

public final class DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideScreenNameFactory implements Factory<String> {
  private final Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> argumentsProvider;

  public DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideScreenNameFactory(
      Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> argumentsProvider) {
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public String get() {
    // The arguments are pulled from the Provider at call time and handed over directly; a null
    // name from the module throws a NullPointerException instead of reaching the caller.
    return provideScreenName(argumentsProvider.get());
  }

  public static String provideScreenName(DiscoveryFeedOverflowMenuFragment.FragmentArguments arguments) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedOverflowMenuFragmentModule.Companion.provideScreenName(arguments));
  }

  public static DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideScreenNameFactory create(Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> argumentsProvider) {
    return new DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideScreenNameFactory(argumentsProvider);
  }
}
