/*
 * Lets BroadcastQualityConfigFragment be injected by dagger-android. A class-keyed map entry
 * points at the factory of an unscoped subcomponent built from
 * BroadcastQualityConfigFragmentModule. Each injection creates a new subcomponent, so nothing
 * declared in that module outlives one fragment's injection.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.dagger.BroadcastQualityConfigFragmentModule;
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigFragment;

/**
 * Listing the subcomponent here is what lets its Factory be bound in the map below.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributesBroadcastQualityConfigFragment.BroadcastQualityConfigFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributesBroadcastQualityConfigFragment {
  /**
   * Only Dagger declarations live here; the class is never instantiated.
   */
  private BroadcastActivityFragmentsBindingModule_ContributesBroadcastQualityConfigFragment() {
  }

  /**
   * With no entry under this key, the dispatching injector has nothing to inject the fragment
   * with.
   */
  @Binds
  @IntoMap
  @ClassKey(BroadcastQualityConfigFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastQualityConfigFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills BroadcastQualityConfigFragment's injected fields.
   */
  @Subcomponent(modules = BroadcastQualityConfigFragmentModule.class)
  public interface BroadcastQualityConfigFragmentSubcomponent extends AndroidInjector<BroadcastQualityConfigFragment> {
    /**
     * The fragment handed to create becomes a binding inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastQualityConfigFragment> {
    }
  }
}
