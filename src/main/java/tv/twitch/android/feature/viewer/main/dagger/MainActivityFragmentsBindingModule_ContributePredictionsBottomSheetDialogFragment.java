/*
 * Wires PredictionsBottomSheetDialogFragment into Dagger Android. The module declares a child
 * subcomponent using PredictionsBottomSheetModule. It binds that subcomponent's factory into the
 * class-keyed injector map used when the dialog is injected.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.community.points.dagger.PredictionsBottomSheetModule;
import tv.twitch.android.shared.community.points.ui.PredictionsBottomSheetDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributePredictionsBottomSheetDialogFragment.PredictionsBottomSheetDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributePredictionsBottomSheetDialogFragment {
  private MainActivityFragmentsBindingModule_ContributePredictionsBottomSheetDialogFragment() {
  }

  /**
   * Dagger turns this abstract method into a map entry and never calls it, and the parameter type
   * tells Dagger which factory to put under the key.
   */
  @Binds
  @IntoMap
  @ClassKey(PredictionsBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PredictionsBottomSheetDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects PredictionsBottomSheetDialogFragment, a prediction's options.
   */
  @Subcomponent(modules = PredictionsBottomSheetModule.class)
  public interface PredictionsBottomSheetDialogFragmentSubcomponent extends AndroidInjector<PredictionsBottomSheetDialogFragment> {
    /**
     * The dialog given to create is bound for the module's use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PredictionsBottomSheetDialogFragment> {
    }
  }
}
