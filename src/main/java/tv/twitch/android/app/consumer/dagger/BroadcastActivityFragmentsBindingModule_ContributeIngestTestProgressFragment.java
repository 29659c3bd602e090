/*
 * Wires IngestTestProgressFragment into dagger.android. The fragment's subcomponent, with
 * IngestTestProgressFragmentModule installed, is created through a factory that sits in the
 * injector map under the fragment's class.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.dagger.IngestTestProgressFragmentModule;
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeIngestTestProgressFragment.IngestTestProgressFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeIngestTestProgressFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeIngestTestProgressFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(IngestTestProgressFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IngestTestProgressFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills IngestTestProgressFragment's injected fields.
   */
  @Subcomponent(modules = IngestTestProgressFragmentModule.class)
  public interface IngestTestProgressFragmentSubcomponent extends AndroidInjector<IngestTestProgressFragment> {
    /**
     * Dagger implements this factory. create(fragment) binds the instance and returns the
     * subcomponent whose inject call fills the fragment's fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IngestTestProgressFragment> {
    }
  }
}
