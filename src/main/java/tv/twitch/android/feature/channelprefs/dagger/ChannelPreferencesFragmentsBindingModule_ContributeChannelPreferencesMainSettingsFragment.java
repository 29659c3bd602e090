/*
 * Adds ChannelPreferencesMainFragment's subcomponent factory to the class-keyed AndroidInjector
 * factory map; injecting that fragment builds a subcomponent from this factory and fills its
 * fields.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.main.ChannelPreferencesMainFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeChannelPreferencesMainSettingsFragment.ChannelPreferencesMainFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeChannelPreferencesMainSettingsFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeChannelPreferencesMainSettingsFragment() {
  }

  /**
   * The key is the fragment class itself, so the lookup is by ChannelPreferencesMainFragment
   * whatever the module is called.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelPreferencesMainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelPreferencesMainFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent for ChannelPreferencesMainFragment, although its method name says
   * MainSettingsFragment.
   */
  @Subcomponent
  public interface ChannelPreferencesMainFragmentSubcomponent extends AndroidInjector<ChannelPreferencesMainFragment> {
    /**
     * create takes the fragment instance; with no modules, the rest comes from the parent
     * component.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelPreferencesMainFragment> {
    }
  }
}
