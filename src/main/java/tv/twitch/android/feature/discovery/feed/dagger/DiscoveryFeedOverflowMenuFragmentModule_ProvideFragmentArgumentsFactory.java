/*
 * Reads DiscoveryFeedOverflowMenuFragment.FragmentArguments from the overflow-menu fragment
 * through DiscoveryFeedOverflowMenuFragmentModule. The screen-name factory in this package takes a
 * provider of this same FragmentArguments type as its input.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

public final class DiscoveryFeedOverflowMenuFragmentModule_ProvideFragmentArgumentsFactory implements Factory<DiscoveryFeedOverflowMenuFragment.FragmentArguments> {
  private final DiscoveryFeedOverflowMenuFragmentModule module;
  /**
   * The fragment is resolved only inside get(), not when the factory is built.
   */
  private final Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider;

  public DiscoveryFeedOverflowMenuFragmentModule_ProvideFragmentArgumentsFactory(DiscoveryFeedOverflowMenuFragmentModule module, Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DiscoveryFeedOverflowMenuFragment.FragmentArguments get() {
    // The fragment is taken from its provider on each call, so the arguments are read again each
    // time rather than cached.
    return provideFragmentArguments(this.module, this.fragmentProvider.get());
  }

  public static DiscoveryFeedOverflowMenuFragmentModule_ProvideFragmentArgumentsFactory create(DiscoveryFeedOverflowMenuFragmentModule module, Provider<DiscoveryFeedOverflowMenuFragment> fragmentProvider) {
    return new DiscoveryFeedOverflowMenuFragmentModule_ProvideFragmentArgumentsFactory(module, fragmentProvider);
  }

  public static DiscoveryFeedOverflowMenuFragment.FragmentArguments provideFragmentArguments(
      DiscoveryFeedOverflowMenuFragmentModule instance, DiscoveryFeedOverflowMenuFragment fragment) {
    // A null FragmentArguments from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentArguments(fragment));
  }
}
