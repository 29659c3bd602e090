/*
 * Supplies injection for GameBroadcastUpdatingRequirementsFragment. The subcomponent installs
 * GameBroadcastUpdatingRequirementsFragmentModule. Its factory, typed as
 * AndroidInjector.Factory<?>, joins the dagger.android map keyed by the fragment class, where the
 * dispatching injector finds it at injection time.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment;
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragmentModule;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastUpdatingRequirementsFragment.GameBroadcastUpdatingRequirementsFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastUpdatingRequirementsFragment {
  private BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastUpdatingRequirementsFragment() {
  }

  /**
   * The entry's value is a provider of the factory, so the subcomponent factory is only obtained
   * when such a fragment is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(GameBroadcastUpdatingRequirementsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameBroadcastUpdatingRequirementsFragmentSubcomponent.Factory factory);

  /**
   * Member injector for GameBroadcastUpdatingRequirementsFragment, bound through the broadcast
   * activity fragments module.
   */
  @Subcomponent(modules = GameBroadcastUpdatingRequirementsFragmentModule.class)
  public interface GameBroadcastUpdatingRequirementsFragmentSubcomponent extends AndroidInjector<GameBroadcastUpdatingRequirementsFragment> {
    /**
     * Each injection builds its own subcomponent, so the module's unscoped bindings are fresh for
     * every fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameBroadcastUpdatingRequirementsFragment> {
    }
  }
}
