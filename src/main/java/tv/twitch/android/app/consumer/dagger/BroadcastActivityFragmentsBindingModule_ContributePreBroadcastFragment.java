/*
 * Lets PreBroadcastFragment receive its dependencies through dagger-android. The map entry below
 * links the fragment's class to a subcomponent factory, and each injection builds a fresh
 * subcomponent from IrlPreBroadcastFragmentModule plus whatever its parent components provide.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.irl.IrlPreBroadcastFragmentModule;
import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment;

/**
 * Declaring the subcomponent here makes its Factory bindable wherever this module is included.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributePreBroadcastFragment.PreBroadcastFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributePreBroadcastFragment {
  private BroadcastActivityFragmentsBindingModule_ContributePreBroadcastFragment() {
  }

  /**
   * Without this entry, injecting the fragment finds no factory for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(PreBroadcastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PreBroadcastFragmentSubcomponent.Factory factory);

  /**
   * Injects PreBroadcastFragment members when the fragment requests its injection.
   */
  @Subcomponent(modules = IrlPreBroadcastFragmentModule.class)
  public interface PreBroadcastFragmentSubcomponent extends AndroidInjector<PreBroadcastFragment> {
    /**
     * The fragment passed to create is bound inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreBroadcastFragment> {
    }
  }
}
