/*
 * Hooks RaidSettingsFragment into dagger.android: its class key points at this subcomponent's
 * factory. The dispatching injector calls that factory once per injection to build a child graph
 * and inject the fragment.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeRaidSettingsFragment.RaidSettingsFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeRaidSettingsFragment {
  /**
   * Private because Dagger never creates the module; it only reads its annotations and abstract
   * binding.
   */
  private ChannelPreferencesFragmentsBindingModule_ContributeRaidSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(RaidSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RaidSettingsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into RaidSettingsFragment through AndroidInjector.
   */
  @Subcomponent
  public interface RaidSettingsFragmentSubcomponent extends AndroidInjector<RaidSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RaidSettingsFragment> {
    }
  }
}
