/*
 * Registers the subcomponent factory for AutohostMainSettingsFragment under that fragment's class
 * key, so each injection of it runs through a newly created subcomponent.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeAutohostMainSettingsFragment.AutohostMainSettingsFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeAutohostMainSettingsFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeAutohostMainSettingsFragment() {
  }

  /**
   * A duplicate key for the same fragment class anywhere in the same map would fail the Dagger
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(AutohostMainSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutohostMainSettingsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into AutohostMainSettingsFragment through AndroidInjector.
   */
  @Subcomponent
  public interface AutohostMainSettingsFragmentSubcomponent extends AndroidInjector<AutohostMainSettingsFragment> {
    /**
     * create takes the fragment to inject; no module adds further bindings here.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutohostMainSettingsFragment> {
    }
  }
}
