/*
 * Maps EmoteSettingsPrefixFragment to the factory of its own subcomponent, so each injected
 * fragment gets a new subcomponent built on the parent component's bindings.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeEmoteSettingsPrefixFragment.EmoteSettingsPrefixFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeEmoteSettingsPrefixFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeEmoteSettingsPrefixFragment() {
  }

  /**
   * The map is keyed by the exact class name, so a subclass of EmoteSettingsPrefixFragment finds
   * no entry under this key.
   */
  @Binds
  @IntoMap
  @ClassKey(EmoteSettingsPrefixFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmoteSettingsPrefixFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into EmoteSettingsPrefixFragment through AndroidInjector.
   */
  @Subcomponent
  public interface EmoteSettingsPrefixFragmentSubcomponent extends AndroidInjector<EmoteSettingsPrefixFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmoteSettingsPrefixFragment> {
    }
  }
}
