/*
 * Registers how ChannelSettingsFragment gets its members injected. The binding puts the
 * subcomponent's factory into the class-keyed injector map that dagger.android's dispatching
 * injector reads. The module's subcomponents attribute makes that subcomponent a child of
 * whichever component includes this module.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeChannelSettingsFragment.ChannelSettingsFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeChannelSettingsFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeChannelSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChannelSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelSettingsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into ChannelSettingsFragment through AndroidInjector.
   */
  @Subcomponent
  public interface ChannelSettingsFragmentSubcomponent extends AndroidInjector<ChannelSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelSettingsFragment> {
    }
  }
}
