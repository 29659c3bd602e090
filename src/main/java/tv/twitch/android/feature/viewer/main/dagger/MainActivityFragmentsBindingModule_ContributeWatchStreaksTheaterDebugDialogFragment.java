/*
 * Registers the injector for WatchStreaksTheaterDebugDialogFragment. Its subcomponent factory is
 * bound into the class-keyed map of fragment injectors. Injecting the dialog looks that entry up
 * by its runtime class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.watchstreaks.impl.WatchStreaksTheaterDebugDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeWatchStreaksTheaterDebugDialogFragment.WatchStreaksTheaterDebugDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeWatchStreaksTheaterDebugDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeWatchStreaksTheaterDebugDialogFragment() {
  }

  /**
   * No modules are listed on the subcomponent. The dialog's dependencies must be satisfied by the
   * parent component or by classes with injectable constructors.
   */
  @Binds
  @IntoMap
  @ClassKey(WatchStreaksTheaterDebugDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WatchStreaksTheaterDebugDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects WatchStreaksTheaterDebugDialogFragment, the theatre's watch streaks debug
   * menu.
   */
  @Subcomponent
  public interface WatchStreaksTheaterDebugDialogFragmentSubcomponent extends AndroidInjector<WatchStreaksTheaterDebugDialogFragment> {
    /**
     * Dagger supplies the implementation, and the dialog passed to create is bound inside the new
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WatchStreaksTheaterDebugDialogFragment> {
    }
  }
}
