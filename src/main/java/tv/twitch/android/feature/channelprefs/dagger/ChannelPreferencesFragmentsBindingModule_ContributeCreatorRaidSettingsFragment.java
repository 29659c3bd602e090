/*
 * Lets dagger.android inject CreatorRaidSettingsFragment from the channel preferences graph. When
 * the fragment asks to be injected, the dispatching injector looks up its exact class in the map
 * and takes this factory. It then creates a fresh subcomponent with the fragment bound as an
 * instance and injects the fragment's members.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeCreatorRaidSettingsFragment.CreatorRaidSettingsFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeCreatorRaidSettingsFragment {
  private ChannelPreferencesFragmentsBindingModule_ContributeCreatorRaidSettingsFragment() {
  }

  /**
   * Dagger rejects at build time a second binding under the same class key in one component.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorRaidSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorRaidSettingsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent for CreatorRaidSettingsFragment, a fragment from the creator raid package.
   */
  @Subcomponent
  public interface CreatorRaidSettingsFragmentSubcomponent extends AndroidInjector<CreatorRaidSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorRaidSettingsFragment> {
    }
  }
}
