/*
 * Contributes an injector for DisableAccountFragment: the class key maps to a subcomponent
 * factory, and the module-less subcomponent takes every dependency from its parent component.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeDisableAccountFragment.DisableAccountFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeDisableAccountFragment {
  /**
   * The private constructor blocks instantiation; Dagger needs no instance because the module
   * holds only an abstract binding method.
   */
  private SettingsFragmentBindingModule_ContributeDisableAccountFragment() {
  }

  /**
   * Lookup uses the runtime class of the fragment being injected, so a subclass of
   * DisableAccountFragment would not match this key.
   */
  @Binds
  @IntoMap
  @ClassKey(DisableAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DisableAccountFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills DisableAccountFragment's injected fields.
   */
  @Subcomponent
  public interface DisableAccountFragmentSubcomponent extends AndroidInjector<DisableAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DisableAccountFragment> {
    }
  }
}
