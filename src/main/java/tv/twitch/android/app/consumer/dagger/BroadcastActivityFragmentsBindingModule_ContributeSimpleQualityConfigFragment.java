/*
 * Lets SimpleQualityConfigFragment be injected by dagger-android: its class keys a map entry whose
 * value is the factory of a subcomponent built from SimpleQualityConfigFragmentModule. The
 * subcomponent has no scope annotation, so each binding its modules declare is created anew on
 * every request, unless a parent component supplies it.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.dagger.SimpleQualityConfigFragmentModule;
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment;

/**
 * Registers the subcomponent so its Factory can be bound below.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeSimpleQualityConfigFragment.SimpleQualityConfigFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeSimpleQualityConfigFragment {
  /**
   * Holds declarations only; never instantiated.
   */
  private BroadcastActivityFragmentsBindingModule_ContributeSimpleQualityConfigFragment() {
  }

  /**
   * Keyed by the fragment's exact class in the map the dispatching injector reads.
   */
  @Binds
  @IntoMap
  @ClassKey(SimpleQualityConfigFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SimpleQualityConfigFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills SimpleQualityConfigFragment's injected fields.
   */
  @Subcomponent(modules = SimpleQualityConfigFragmentModule.class)
  public interface SimpleQualityConfigFragmentSubcomponent extends AndroidInjector<SimpleQualityConfigFragment> {
    /**
     * Its create call receives the fragment and makes it available to the module's bindings.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SimpleQualityConfigFragment> {
    }
  }
}
