/*
 * Registers DropDetailsFragment with dagger.android, installing DropDetailsModule in a
 * subcomponent created for each injection.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment;

@Module(subcomponents = DropsFragmentBindingModule_ContributeDropDetailsFragment.DropDetailsFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeDropDetailsFragment {
  private DropsFragmentBindingModule_ContributeDropDetailsFragment() {
  }

  /**
   * Bound into the parent's map from fragment class to factory; a second entry with this key in
   * one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(DropDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DropDetailsFragmentSubcomponent.Factory factory);

  /**
   * Injector for DropDetailsFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent(modules = DropDetailsModule.class)
  public interface DropDetailsFragmentSubcomponent extends AndroidInjector<DropDetailsFragment> {
    /**
     * create receives the fragment and makes it available to DropDetailsModule's providers.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DropDetailsFragment> {
    }
  }
}
