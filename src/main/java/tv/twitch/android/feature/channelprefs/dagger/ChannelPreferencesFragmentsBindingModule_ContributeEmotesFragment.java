/*
 * Registers the injector for EmotesSettingsFragment by adding its subcomponent factory to the map
 * under that class. The declared subcomponent has no modules, so it sees only the bindings of the
 * component that includes this module, plus the fragment itself.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeEmotesFragment.EmotesSettingsFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeEmotesFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeEmotesFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EmotesSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmotesSettingsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent for EmotesSettingsFragment, although its method name says EmotesFragment.
   */
  @Subcomponent
  public interface EmotesSettingsFragmentSubcomponent extends AndroidInjector<EmotesSettingsFragment> {
    /**
     * create takes the fragment and binds it as an instance inside the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmotesSettingsFragment> {
    }
  }
}
