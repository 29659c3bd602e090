/*
 * Adds CclGameSearchDialogFragment to dagger-android's class-keyed injector map, backed by a
 * subcomponent with no modules of its own.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCclGameSearchFragment.CclGameSearchDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCclGameSearchFragment {
  private MainActivityFragmentsBindingModule_ContributeCclGameSearchFragment() {
  }

  /**
   * At injection time the dispatching injector matches the fragment's runtime class against this
   * key, builds the subcomponent through the factory and injects the fragment's members.
   */
  @Binds
  @IntoMap
  @ClassKey(CclGameSearchDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CclGameSearchDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CclGameSearchDialogFragment when it attaches through AndroidInjection.
   */
  @Subcomponent
  public interface CclGameSearchDialogFragmentSubcomponent extends AndroidInjector<CclGameSearchDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CclGameSearchDialogFragment> {
    }
  }
}
