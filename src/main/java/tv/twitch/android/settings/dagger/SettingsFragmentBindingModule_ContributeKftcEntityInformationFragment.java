/*
 * Registers KftcEntityInformationFragment for dagger-android injection; the map entry keyed by its
 * class leads to a subcomponent that also installs KftcEntityInformationFragmentModule for
 * bindings local to this fragment.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeKftcEntityInformationFragment.KftcEntityInformationFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeKftcEntityInformationFragment {
  private SettingsFragmentBindingModule_ContributeKftcEntityInformationFragment() {
  }

  /**
   * The entry is looked up by the fragment's exact runtime class, KftcEntityInformationFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(KftcEntityInformationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      KftcEntityInformationFragmentSubcomponent.Factory factory);

  /**
   * Injector for KftcEntityInformationFragment; it fills the fragment's injected members on
   * injection.
   */
  @Subcomponent(modules = KftcEntityInformationFragmentModule.class)
  public interface KftcEntityInformationFragmentSubcomponent extends AndroidInjector<KftcEntityInformationFragment> {
    /**
     * create receives the fragment, which becomes available to the subcomponent's bindings,
     * including those from its module.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KftcEntityInformationFragment> {
    }
  }
}
