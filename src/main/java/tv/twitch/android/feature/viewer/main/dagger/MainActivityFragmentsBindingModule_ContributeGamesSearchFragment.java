/*
 * Lets GamesSearchDialogFragment be injected by Dagger Android by binding the factory of its
 * module-less subcomponent into the class-keyed injector map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.gamesearch.GamesSearchDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeGamesSearchFragment.GamesSearchDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeGamesSearchFragment {
  private MainActivityFragmentsBindingModule_ContributeGamesSearchFragment() {
  }

  /**
   * If this entry is absent from the component that handles the fragment, the dispatching injector
   * finds no factory for the class and injection throws IllegalArgumentException.
   */
  @Binds
  @IntoMap
  @ClassKey(GamesSearchDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GamesSearchDialogFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for GamesSearchDialogFragment, the category search that the category search
   * router opens.
   */
  @Subcomponent
  public interface GamesSearchDialogFragmentSubcomponent extends AndroidInjector<GamesSearchDialogFragment> {
    /**
     * A new subcomponent comes from this factory on every injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GamesSearchDialogFragment> {
    }
  }
}
