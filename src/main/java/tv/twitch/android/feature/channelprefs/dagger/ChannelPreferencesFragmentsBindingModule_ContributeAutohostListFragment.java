/*
 * Puts a factory for AutohostListFragment's subcomponent into the map of AndroidInjector factories
 * keyed by class; injecting the fragment looks up that entry and builds a new subcomponent for it.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeAutohostListFragment.AutohostListFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeAutohostListFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeAutohostListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AutohostListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutohostListFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into AutohostListFragment through AndroidInjector.
   */
  @Subcomponent
  public interface AutohostListFragmentSubcomponent extends AndroidInjector<AutohostListFragment> {
    /**
     * No modules: the fragment's dependencies come from the parent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutohostListFragment> {
    }
  }
}
