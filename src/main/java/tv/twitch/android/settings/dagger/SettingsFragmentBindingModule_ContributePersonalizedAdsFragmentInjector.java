/*
 * Adds an injector map entry for PersonalizedAdsFragment, keyed by its class, whose factory builds
 * a module-less subcomponent that fills the fragment from parent bindings.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributePersonalizedAdsFragmentInjector.PersonalizedAdsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributePersonalizedAdsFragmentInjector {
  /**
   * Private to stop instantiation of a module that holds only declarations.
   */
  private SettingsFragmentBindingModule_ContributePersonalizedAdsFragmentInjector() {
  }

  /**
   * Registers the factory under PersonalizedAdsFragment.class in the shared injector map.
   */
  @Binds
  @IntoMap
  @ClassKey(PersonalizedAdsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PersonalizedAdsFragmentSubcomponent.Factory factory);

  /**
   * Injector for PersonalizedAdsFragment; it supplies the fragment's injected fields on injection.
   */
  @Subcomponent
  public interface PersonalizedAdsFragmentSubcomponent extends AndroidInjector<PersonalizedAdsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PersonalizedAdsFragment> {
    }
  }
}
