/*
 * Adds an injector factory for AccentColorDebugDialogFragment to the class-keyed factory map that
 * dagger-android dispatches through.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeAccentColorDialogFragment.AccentColorDebugDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeAccentColorDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeAccentColorDialogFragment() {
  }

  /**
   * The map key is this exact class, so an instance of a subclass of this fragment finds no entry
   * and injecting it throws.
   */
  @Binds
  @IntoMap
  @ClassKey(AccentColorDebugDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccentColorDebugDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of AccentColorDebugDialogFragment.
   */
  @Subcomponent
  public interface AccentColorDebugDialogFragmentSubcomponent extends AndroidInjector<AccentColorDebugDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccentColorDebugDialogFragment> {
    }
  }
}
