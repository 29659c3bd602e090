/*
 * Maps CommunityDebugDialogFragment to the factory of a module-less child subcomponent, so
 * dagger-android can fill the dialog's injected fields from bindings the parent component already
 * has.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.community.debug.CommunityDebugDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCommunityDebugDialogFragment.CommunityDebugDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCommunityDebugDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCommunityDebugDialogFragment() {
  }

  /**
   * The map value type is wildcarded so that factories for all fragment types can share one map,
   * keyed by class.
   */
  @Binds
  @IntoMap
  @ClassKey(CommunityDebugDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommunityDebugDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of CommunityDebugDialogFragment.
   */
  @Subcomponent
  public interface CommunityDebugDialogFragmentSubcomponent extends AndroidInjector<CommunityDebugDialogFragment> {
    /**
     * The created subcomponent receives the dialog as a bound instance and is used to inject that
     * one dialog.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommunityDebugDialogFragment> {
    }
  }
}
