/*
 * Provides UserEducationDialogFragment's dagger.android injector by declaring a child subcomponent
 * and mapping the dialog's class to that subcomponent's factory.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.onboarding.dagger.UserEducationDialogFragmentModule;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment;

/**
 * The child subcomponent resolves UserEducationDialogFragmentModule's dependencies from its own
 * module and from the installing component.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeUserEducationDialogFragment.UserEducationDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeUserEducationDialogFragment {
  /**
   * Never instantiated; Dagger uses only the declarations.
   */
  private MainActivityFragmentsBindingModule_ContributeUserEducationDialogFragment() {
  }

  /**
   * Without this entry the dispatching injector finds no factory for the dialog's class and
   * injection fails at run time.
   */
  @Binds
  @IntoMap
  @ClassKey(UserEducationDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserEducationDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for UserEducationDialogFragment, which UserEducationRouterImpl shows.
   */
  @Subcomponent(modules = UserEducationDialogFragmentModule.class)
  public interface UserEducationDialogFragmentSubcomponent extends AndroidInjector<UserEducationDialogFragment> {
    /**
     * Each create binds the given dialog into a freshly built subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserEducationDialogFragment> {
    }
  }
}
