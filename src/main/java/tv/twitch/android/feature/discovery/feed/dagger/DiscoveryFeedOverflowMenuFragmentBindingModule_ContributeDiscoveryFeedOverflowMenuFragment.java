/*
 * Registers the injector for DiscoveryFeedOverflowMenuFragment, whose subcomponent installs two
 * modules. They are the overflow menu's own module and DiscoveryFeedFragmentModule, so the sheet's
 * graph gets the feed fragment's bindings as well.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

@Module(subcomponents = DiscoveryFeedOverflowMenuFragmentBindingModule_ContributeDiscoveryFeedOverflowMenuFragment.DiscoveryFeedOverflowMenuFragmentSubcomponent.class)
public abstract class DiscoveryFeedOverflowMenuFragmentBindingModule_ContributeDiscoveryFeedOverflowMenuFragment {
  private DiscoveryFeedOverflowMenuFragmentBindingModule_ContributeDiscoveryFeedOverflowMenuFragment() {
  }

  /**
   * The dispatching injector looks up the fragment's exact class, so only
   * DiscoveryFeedOverflowMenuFragment itself uses this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(DiscoveryFeedOverflowMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiscoveryFeedOverflowMenuFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects the overflow menu fragment through dagger.android's AndroidInjector.
   */
  @Subcomponent(modules = {DiscoveryFeedOverflowMenuFragmentModule.class, DiscoveryFeedFragmentModule.class})
  public interface DiscoveryFeedOverflowMenuFragmentSubcomponent extends AndroidInjector<DiscoveryFeedOverflowMenuFragment> {
    // Each create call builds a fresh subcomponent with the fragment bound in it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiscoveryFeedOverflowMenuFragment> {
    }
  }
}
