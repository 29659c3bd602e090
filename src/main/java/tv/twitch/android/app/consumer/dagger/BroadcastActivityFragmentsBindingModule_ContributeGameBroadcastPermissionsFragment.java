/*
 * Provides the injector for GameBroadcastPermissionsFragment: a child subcomponent carrying
 * GameBroadcastPermissionsFragmentModule. Its factory is placed in the dagger.android map under
 * the fragment's class and is picked when a fragment of exactly that class asks for injection.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment;
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragmentModule;

/**
 * The subcomponents attribute makes the permissions subcomponent a child of the component that
 * installs this module, so it inherits that component's bindings.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPermissionsFragment.GameBroadcastPermissionsFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPermissionsFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPermissionsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastPermissionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastPermissionsFragmentSubcomponent.Factory factory);

  /**
   * Member injector for GameBroadcastPermissionsFragment within the broadcast activity's fragment
   * bindings.
   */
  @Subcomponent(modules = GameBroadcastPermissionsFragmentModule.class)
  public interface GameBroadcastPermissionsFragmentSubcomponent extends AndroidInjector<GameBroadcastPermissionsFragment> {
    /**
     * There are no extra create parameters; the fragment itself is the only runtime input.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastPermissionsFragment> {
    }
  }
}
