/*
 * Registers an injector for CommunityPointsBottomSheetDialogFragment. dagger-android looks the
 * sheet's class up in the fragment injector map, builds a child subcomponent through the bound
 * factory and fills the sheet's fields from CommunityPointsBottomSheetModule plus the parent
 * graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsBottomSheetModule;
import tv.twitch.android.shared.community.points.ui.CommunityPointsBottomSheetDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCommunityPointsBottomSheetFragment.CommunityPointsBottomSheetDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCommunityPointsBottomSheetFragment {
  private MainActivityFragmentsBindingModule_ContributeCommunityPointsBottomSheetFragment() {
  }

  /**
   * The key is the exact class, so fragments extending this dialog need their own entry, and
   * repeating this key in the same map is a compile-time error.
   */
  @Binds
  @IntoMap
  @ClassKey(CommunityPointsBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommunityPointsBottomSheetDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CommunityPointsBottomSheetDialogFragment. The binding name drops the word
   * Dialog.
   */
  @Subcomponent(modules = CommunityPointsBottomSheetModule.class)
  public interface CommunityPointsBottomSheetDialogFragmentSubcomponent extends AndroidInjector<CommunityPointsBottomSheetDialogFragment> {
    /**
     * Its create call binds the sheet instance, so the module's bindings may depend on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommunityPointsBottomSheetDialogFragment> {
    }
  }
}
