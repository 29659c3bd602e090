/*
 * Injects ChallengeGatesWebViewFragment within the settings graph. The subcomponent installs
 * ChallengeGatesWebViewFragmentModule from the shared challenge-gates package, and its factory is
 * bound into the class-keyed injector-factory map. That module's bindings are visible inside this
 * subcomponent, next to what the enclosing component provides, and do not reach the other settings
 * screens' subcomponents.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.challenge.gates.dagger.ChallengeGatesWebViewFragmentModule;
import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeChallengeGatesWebViewFragment.ChallengeGatesWebViewFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeChallengeGatesWebViewFragment {
  /**
   * Private constructor on an abstract class; only the annotations are used.
   */
  private SettingsFragmentBindingModule_ContributeChallengeGatesWebViewFragment() {
  }

  /**
   * Keyed on ChallengeGatesWebViewFragment's exact class; a subclass instance would need its own
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ChallengeGatesWebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChallengeGatesWebViewFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for the challenge gates web view fragment shown within settings.
   */
  @Subcomponent(modules = ChallengeGatesWebViewFragmentModule.class)
  public interface ChallengeGatesWebViewFragmentSubcomponent extends AndroidInjector<ChallengeGatesWebViewFragment> {
    /**
     * Dagger implements this factory; create takes the web view fragment and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChallengeGatesWebViewFragment> {
    }
  }
}
