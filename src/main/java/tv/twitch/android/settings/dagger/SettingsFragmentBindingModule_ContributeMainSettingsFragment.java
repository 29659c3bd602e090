/*
 * Contributes the injector for MainSettingsFragment: a class-keyed map entry whose factory builds
 * a subcomponent with no modules of its own.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.main.MainSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeMainSettingsFragment.MainSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeMainSettingsFragment {
  /**
   * Never instantiated; only the annotations and abstract method matter to Dagger.
   */
  private SettingsFragmentBindingModule_ContributeMainSettingsFragment() {
  }

  /**
   * Puts the factory in the fragment-injector map under MainSettingsFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for MainSettingsFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface MainSettingsFragmentSubcomponent extends AndroidInjector<MainSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainSettingsFragment> {
    }
  }
}
