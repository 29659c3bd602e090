/*
 * Makes GameBroadcastStreamTipsFragment injectable through dagger.android by putting its
 * subcomponent factory in the class-keyed injector map. The subcomponent has no modules, so every
 * injected field of the fragment must be satisfiable from the parent graph, or the build fails.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamTipsFragment.GameBroadcastStreamTipsFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamTipsFragment {
  /**
   * The private constructor prevents instances; the class exists only for its annotations and its
   * abstract binding.
   */
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamTipsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastStreamTipsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastStreamTipsFragmentSubcomponent.Factory factory);

  /**
   * Injects GameBroadcastStreamTipsFragment members when the fragment requests its injection.
   */
  @Subcomponent
  public interface GameBroadcastStreamTipsFragmentSubcomponent extends AndroidInjector<GameBroadcastStreamTipsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastStreamTipsFragment> {
    }
  }
}
