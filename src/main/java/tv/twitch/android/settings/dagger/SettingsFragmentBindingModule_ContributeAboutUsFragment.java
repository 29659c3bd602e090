/*
 * Registers AboutUsFragment for Dagger Android injection. The module declares a subcomponent with
 * no modules of its own and binds that subcomponent's factory into the class-keyed
 * injector-factory map. At injection time a lookup by the fragment's class finds the factory,
 * which builds an injector from the fragment instance, so every binding it uses comes from the
 * enclosing component.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.about.AboutUsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeAboutUsFragment {
  /**
   * Private constructor on an abstract class; Dagger uses only its annotations.
   */
  private SettingsFragmentBindingModule_ContributeAboutUsFragment() {
  }

  /**
   * Keyed on the exact class AboutUsFragment, so an instance of a subclass would look up its own
   * key and miss this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutUsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutUsFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills AboutUsFragment's injected fields.
   */
  @Subcomponent
  public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutUsFragment> {
    }
  }
}
