/*
 * Gives OnboardingFragment a Dagger Android injector. A subcomponent using
 * OnboardingFragmentModule becomes a child of the installing component, and its factory is stored
 * under the fragment class. Injection then builds the subcomponent around the fragment and fills
 * its fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.onboarding.OnboardingFragment;
import tv.twitch.android.feature.onboarding.dagger.OnboardingFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeOnboardingFragment.OnboardingFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeOnboardingFragment {
  private MainActivityFragmentsBindingModule_ContributeOnboardingFragment() {
  }

  /**
   * The map key is the exact class of OnboardingFragment, which matches how the dispatching
   * injector looks instances up.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for OnboardingFragment, which OnboardingRouterImpl shows after sign-up.
   */
  @Subcomponent(modules = OnboardingFragmentModule.class)
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingFragment> {
    }
  }
}
