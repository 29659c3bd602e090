/*
 * Wires GameBroadcastInfoFragment into dagger.android. The map entry keyed by its class hands out
 * a factory. Each factory call builds a subcomponent that holds the fragment instance plus the
 * bindings of GameBroadcastInfoFragmentModule.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.dagger.GameBroadcastInfoFragmentModule;
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastInfoFragment.GameBroadcastInfoFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastInfoFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastInfoFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastInfoFragmentSubcomponent.Factory factory);

  /**
   * Injects GameBroadcastInfoFragment; only instances of that type are accepted.
   */
  @Subcomponent(modules = GameBroadcastInfoFragmentModule.class)
  public interface GameBroadcastInfoFragmentSubcomponent extends AndroidInjector<GameBroadcastInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastInfoFragment> {
    }
  }
}
