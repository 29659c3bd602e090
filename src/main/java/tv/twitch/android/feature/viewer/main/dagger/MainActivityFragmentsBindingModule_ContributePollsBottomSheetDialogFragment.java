/*
 * Makes PollsBottomSheetDialogFragment injectable via Dagger Android. PollsBottomSheetModule backs
 * a child subcomponent. The subcomponent's factory is bound into the class-keyed map that the
 * dispatching injector consults for each fragment it injects.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.polls.PollsBottomSheetDialogFragment;
import tv.twitch.android.shared.polls.dagger.PollsBottomSheetModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributePollsBottomSheetDialogFragment.PollsBottomSheetDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributePollsBottomSheetDialogFragment {
  private MainActivityFragmentsBindingModule_ContributePollsBottomSheetDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PollsBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PollsBottomSheetDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects PollsBottomSheetDialogFragment, a poll's options.
   */
  @Subcomponent(modules = PollsBottomSheetModule.class)
  public interface PollsBottomSheetDialogFragmentSubcomponent extends AndroidInjector<PollsBottomSheetDialogFragment> {
    /**
     * create takes the dialog instance and binds it, so PollsBottomSheetModule can request the
     * fragment. Every call produces a new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PollsBottomSheetDialogFragment> {
    }
  }
}
