/*
 * Registers MatureTagSelectionDialogFragment for Dagger Android injection by binding the factory
 * of its module-less subcomponent into the map keyed by the fragment class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeMatureTagSelectionDialogFragment.MatureTagSelectionDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeMatureTagSelectionDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeMatureTagSelectionDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(MatureTagSelectionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MatureTagSelectionDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for MatureTagSelectionDialogFragment, which MatureContentStreamInfoRouter shows.
   */
  @Subcomponent
  public interface MatureTagSelectionDialogFragmentSubcomponent extends AndroidInjector<MatureTagSelectionDialogFragment> {
    /**
     * Inherits create from AndroidInjector.Factory, which binds the dialog into the graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MatureTagSelectionDialogFragment> {
    }
  }
}
