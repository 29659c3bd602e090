/*
 * Registers DropsPagerFragment with dagger.android through a subcomponent with no modules, so the
 * fragment is injected from the parent component's bindings alone.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.DropsPagerFragment;

@Module(subcomponents = DropsFragmentBindingModule_ContributeDropsPagerFragment.DropsPagerFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeDropsPagerFragment {
  /**
   * Private; the abstract module is never instantiated.
   */
  private DropsFragmentBindingModule_ContributeDropsPagerFragment() {
  }

  /**
   * The dispatching injector finds this factory by the fragment's class and builds a new
   * subcomponent per injection.
   */
  @Binds
  @IntoMap
  @ClassKey(DropsPagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DropsPagerFragmentSubcomponent.Factory factory);

  /**
   * Injector for DropsPagerFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent
  public interface DropsPagerFragmentSubcomponent extends AndroidInjector<DropsPagerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DropsPagerFragment> {
    }
  }
}
