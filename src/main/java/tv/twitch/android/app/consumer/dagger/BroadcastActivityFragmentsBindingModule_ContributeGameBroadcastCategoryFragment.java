/*
 * Registers the injector for GameBroadcastCategoryFragment: its subcomponent factory goes into the
 * dagger.android map under the fragment's class. The subcomponent adds
 * GameBroadcastCategoryFragmentBindingModule on top of the parent graph, so those bindings are
 * reachable only when injecting this fragment.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragment;
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragmentBindingModule;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastCategoryFragment.GameBroadcastCategoryFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastCategoryFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastCategoryFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameBroadcastCategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastCategoryFragmentSubcomponent.Factory factory);

  /**
   * Injects GameBroadcastCategoryFragment members when the fragment requests its injection.
   */
  @Subcomponent(modules = GameBroadcastCategoryFragmentBindingModule.class)
  public interface GameBroadcastCategoryFragmentSubcomponent extends AndroidInjector<GameBroadcastCategoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastCategoryFragment> {
    }
  }
}
