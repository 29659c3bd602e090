/*
 * Maps CreatorModeTransitionFragment to a factory for a module-less child subcomponent, so
 * dagger-android fills the fragment from the bindings of the component that installs this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorModeTransitionFragment.CreatorModeTransitionFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorModeTransitionFragment {
  /**
   * The module holds only abstract declarations, so it is never instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeCreatorModeTransitionFragment() {
  }

  /**
   * Lookup is by exact class, and a second entry under this key fails compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorModeTransitionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorModeTransitionFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills CreatorModeTransitionFragment's injected fields.
   */
  @Subcomponent
  public interface CreatorModeTransitionFragmentSubcomponent extends AndroidInjector<CreatorModeTransitionFragment> {
    /**
     * create binds the fragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorModeTransitionFragment> {
    }
  }
}
