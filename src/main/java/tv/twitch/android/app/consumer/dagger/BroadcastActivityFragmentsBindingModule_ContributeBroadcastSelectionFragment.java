/*
 * Makes BroadcastSelectionFragment injectable. The @Binds @IntoMap method puts this fragment's
 * subcomponent factory into the class-keyed map that dagger.android dispatches from. The
 * subcomponent has no modules, so it resolves every dependency from its parent graph.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.broadcast.onboarding.selection.BroadcastSelectionFragment;

@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeBroadcastSelectionFragment.BroadcastSelectionFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeBroadcastSelectionFragment {
  /**
   * The private constructor keeps the class from being instantiated; the class only carries Dagger
   * declarations.
   */
  private BroadcastActivityFragmentsBindingModule_ContributeBroadcastSelectionFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(BroadcastSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastSelectionFragmentSubcomponent.Factory factory);

  /**
   * Injects BroadcastSelectionFragment; one such subcomponent exists per injected type.
   */
  @Subcomponent
  public interface BroadcastSelectionFragmentSubcomponent extends AndroidInjector<BroadcastSelectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastSelectionFragment> {
    }
  }
}
