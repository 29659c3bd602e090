/*
 * Registers ForcedUpdateDialogFragment with Dagger Android. Its subcomponent factory is keyed by
 * the fragment class in the injector map, and each injection creates a subcomponent that lists no
 * modules of its own.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeForcedUpdateDialogFragment.ForcedUpdateDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeForcedUpdateDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeForcedUpdateDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ForcedUpdateDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForcedUpdateDialogFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for ForcedUpdateDialogFragment, the gate the main activity shows before
   * anything else when the app is too old.
   */
  @Subcomponent
  public interface ForcedUpdateDialogFragmentSubcomponent extends AndroidInjector<ForcedUpdateDialogFragment> {
    /**
     * With no modules, this subcomponent can supply only the parent's bindings and the fragment
     * that create binds, so any new dependency of the fragment must come from one of those.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForcedUpdateDialogFragment> {
    }
  }
}
