/*
 * Registers a subcomponent that injects DropsPagerFragment when it is opened from the benchmark
 * activity. The module is installed through BenchmarkFragmentsBindingModule, which the benchmark
 * activity's subcomponent lists, so the fragment also sees that activity's bindings.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.DropsPagerFragment;

@Module(subcomponents = BenchmarkFragmentsBindingModule_ContributeDropsPagerFragment.DropsPagerFragmentSubcomponent.class)
public abstract class BenchmarkFragmentsBindingModule_ContributeDropsPagerFragment {
  private BenchmarkFragmentsBindingModule_ContributeDropsPagerFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(DropsPagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DropsPagerFragmentSubcomponent.Factory factory);

  /**
   * Member injector for DropsPagerFragment, declared under the benchmark fragments module.
   */
  @Subcomponent
  public interface DropsPagerFragmentSubcomponent extends AndroidInjector<DropsPagerFragment> {
    /**
     * Its create(instance), inherited from AndroidInjector.Factory, binds the fragment instance
     * into a new subcomponent on each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DropsPagerFragment> {
    }
  }
}
