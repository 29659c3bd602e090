/*
 * Registers LatencyInjectionSettingsFragment with Dagger Android. A subcomponent using
 * LatencyInjectionModule is declared as a child, and its factory is bound under the fragment
 * class. Injecting the fragment builds that subcomponent and fills the fragment's fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.latency.injection.LatencyInjectionModule;
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeLatencyInjectionSettingsFragment.LatencyInjectionSettingsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeLatencyInjectionSettingsFragment {
  private MainActivityFragmentsBindingModule_ContributeLatencyInjectionSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(LatencyInjectionSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LatencyInjectionSettingsFragmentSubcomponent.Factory factory);

  /**
   * Per-sheet injector for the latency injection settings, which the main activity's debug menu opens; the settings
   * are the app-wide repository's.
   */
  @Subcomponent(modules = LatencyInjectionModule.class)
  public interface LatencyInjectionSettingsFragmentSubcomponent extends AndroidInjector<LatencyInjectionSettingsFragment> {
    /**
     * This subcomponent has no scope annotation, so its modules may not declare scoped bindings,
     * and anything that must be shared has to come from the parent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LatencyInjectionSettingsFragment> {
    }
  }
}
