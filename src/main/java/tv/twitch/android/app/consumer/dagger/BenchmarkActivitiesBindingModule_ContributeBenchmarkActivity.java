/*
 * Lets BenchmarkActivity be member-injected through dagger.android. A subcomponent bound to the
 * activity instance, carrying the benchmark activity module and the benchmark fragments' bindings,
 * is registered in the injector map under the activity class.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.benchmark.BenchmarkActivity;
import tv.twitch.android.shared.benchmark.BenchmarkActivityModule;

@Module(subcomponents = BenchmarkActivitiesBindingModule_ContributeBenchmarkActivity.BenchmarkActivitySubcomponent.class)
public abstract class BenchmarkActivitiesBindingModule_ContributeBenchmarkActivity {
  private BenchmarkActivitiesBindingModule_ContributeBenchmarkActivity() {
  }

  /**
   * The dispatching injector looks up the factory by the activity's runtime class, so only an
   * object whose class is exactly BenchmarkActivity matches this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(BenchmarkActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BenchmarkActivitySubcomponent.Factory factory);

  @Subcomponent(modules = {BenchmarkActivityModule.class, BenchmarkFragmentsBindingModule.class})
  public interface BenchmarkActivitySubcomponent extends AndroidInjector<BenchmarkActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BenchmarkActivity> {
    }
  }
}
