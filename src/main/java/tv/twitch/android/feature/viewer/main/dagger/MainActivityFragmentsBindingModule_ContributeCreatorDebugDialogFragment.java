/*
 * Lets dagger-android inject CreatorDebugDialogFragment by mapping its class to a child
 * subcomponent factory; that subcomponent installs CreatorDebugDialogFragmentModule over the
 * parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment;
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorDebugDialogFragment.CreatorDebugDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorDebugDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorDebugDialogFragment() {
  }

  /**
   * Only the exact class CreatorDebugDialogFragment resolves here, and a repeated key in the same
   * map fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorDebugDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorDebugDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of CreatorDebugDialogFragment.
   */
  @Subcomponent(modules = CreatorDebugDialogFragmentModule.class)
  public interface CreatorDebugDialogFragmentSubcomponent extends AndroidInjector<CreatorDebugDialogFragment> {
    /**
     * Each create call makes a new subcomponent bound to the given dialog, which the module may
     * inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorDebugDialogFragment> {
    }
  }
}
