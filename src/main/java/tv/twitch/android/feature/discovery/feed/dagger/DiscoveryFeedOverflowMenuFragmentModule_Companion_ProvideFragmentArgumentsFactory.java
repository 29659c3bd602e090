/*
 * Extracts the FragmentArguments of a DiscoveryFeedOverflowMenuFragment through the companion
 * method on DiscoveryFeedOverflowMenuFragmentModule. Other factories in this package, such as the
 * overflow menu screen name one, take a Provider of FragmentArguments, which this binding can
 * satisfy.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

public final class DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideFragmentArgumentsFactory implements Factory<DiscoveryFeedOverflowMenuFragment.FragmentArguments> {
  private final Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider;

  public DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideFragmentArgumentsFactory(
      Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DiscoveryFeedOverflowMenuFragment.FragmentArguments get() {
    // The fragment is read from its Provider on each call; if the module returns null arguments, a
    // NullPointerException stops the injection at this step.
    return provideFragmentArguments(fragmentProvider.get());
  }

  public static DiscoveryFeedOverflowMenuFragment.FragmentArguments provideFragmentArguments(
      DiscoveryFeedOverflowMenuFragment fragment) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedOverflowMenuFragmentModule.Companion.provideFragmentArguments(fragment));
  }

  public static DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideFragmentArgumentsFactory create(Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider) {
    return new DiscoveryFeedOverflowMenuFragmentModule_Companion_ProvideFragmentArgumentsFactory(fragmentProvider);
  }
}
