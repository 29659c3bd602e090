/*
 * Derives a screen-name String from DiscoveryFeedOverflowMenuFragment.FragmentArguments through
 * DiscoveryFeedOverflowMenuFragmentModule.provideScreenName. get() resolves the arguments each
 * time and hands them to the module, so the name follows whatever arguments the provider supplies
 * then.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

public final class DiscoveryFeedOverflowMenuFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final DiscoveryFeedOverflowMenuFragmentModule module;
  private final Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> fragmentArgumentsProvider;

  public DiscoveryFeedOverflowMenuFragmentModule_ProvideScreenNameFactory(DiscoveryFeedOverflowMenuFragmentModule module, Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> fragmentArgumentsProvider) {
    this.module = module;
    this.fragmentArgumentsProvider = fragmentArgumentsProvider;
  }

  @Override
  public String get() {
    // No name is stored, and every call goes back to the module.
    return provideScreenName(this.module, this.fragmentArgumentsProvider.get());
  }

  public static DiscoveryFeedOverflowMenuFragmentModule_ProvideScreenNameFactory create(DiscoveryFeedOverflowMenuFragmentModule module, Provider<DiscoveryFeedOverflowMenuFragment.FragmentArguments> fragmentArgumentsProvider) {
    return new DiscoveryFeedOverflowMenuFragmentModule_ProvideScreenNameFactory(module, fragmentArgumentsProvider);
  }

  public static String provideScreenName(DiscoveryFeedOverflowMenuFragmentModule instance,
      DiscoveryFeedOverflowMenuFragment.FragmentArguments fragmentArguments) {
    // Rejects a null name with a NullPointerException, but an empty string passes this check.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(fragmentArguments));
  }
}
