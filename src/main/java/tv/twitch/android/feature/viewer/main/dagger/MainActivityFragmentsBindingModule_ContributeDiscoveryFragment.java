/*
 * Registers DynamicContentFragment.Discovery for dagger-android injection through a
 * fragment-scoped child subcomponent that combines the discovery, viewer mode menu and player
 * modules with the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule;
import tv.twitch.android.feature.discovery.DynamicContentFragment;
import tv.twitch.android.feature.discovery.dagger.DiscoveryFragmentModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeDiscoveryFragment.DiscoveryFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeDiscoveryFragment {
  private MainActivityFragmentsBindingModule_ContributeDiscoveryFragment() {
  }

  /**
   * The key is the nested class Discovery itself, so DynamicContentFragment or any other variant
   * of it gets no injector from this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(DynamicContentFragment.Discovery.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiscoveryFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the Discover tab, DynamicContentFragment.Discovery.
   */
  @FragmentScoped
  @Subcomponent(modules = {DiscoveryFragmentModule.class, ViewerModeMenuModule.class, PlayerModule.class})
  public interface DiscoveryFragmentSubcomponent extends AndroidInjector<DynamicContentFragment.Discovery> {
    // Each create call starts a new scope, so there is one of each @FragmentScoped binding per
    // Discovery instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DynamicContentFragment.Discovery> {
    }
  }
}
