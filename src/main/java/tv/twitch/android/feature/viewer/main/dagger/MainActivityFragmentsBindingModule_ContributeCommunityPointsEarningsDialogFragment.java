/*
 * Maps CommunityPointsEarningsDialogFragment to a child subcomponent factory so dagger-android can
 * inject the dialog. The subcomponent has no modules, so all of the dialog's dependencies must be
 * bound in the parent component.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.community.points.ui.CommunityPointsEarningsDialogFragment;

/**
 * Without this subcomponents entry, the factory taken by the binding below would have no
 * implementation and the graph would not compile.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCommunityPointsEarningsDialogFragment.CommunityPointsEarningsDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCommunityPointsEarningsDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCommunityPointsEarningsDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(CommunityPointsEarningsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommunityPointsEarningsDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of CommunityPointsEarningsDialogFragment.
   */
  @Subcomponent
  public interface CommunityPointsEarningsDialogFragmentSubcomponent extends AndroidInjector<CommunityPointsEarningsDialogFragment> {
    /**
     * Each create call yields a new subcomponent tied to the one dialog passed in.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommunityPointsEarningsDialogFragment> {
    }
  }
}
