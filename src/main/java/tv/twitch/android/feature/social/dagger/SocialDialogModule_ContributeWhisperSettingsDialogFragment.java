/*
 * Installs the subcomponent that injects WhisperSettingsDialogFragment and registers its factory
 * in the AndroidInjector map, keyed by that fragment class, so dispatching injection finds it.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragment;
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragmentModule;

/**
 * WhisperSettingsDialogFragmentModule is included in the subcomponent, which makes its bindings
 * available while the settings fragment is injected, alongside those of the parent.
 */
@Module(subcomponents = SocialDialogModule_ContributeWhisperSettingsDialogFragment.WhisperSettingsDialogFragmentSubcomponent.class)
public abstract class SocialDialogModule_ContributeWhisperSettingsDialogFragment {
  private SocialDialogModule_ContributeWhisperSettingsDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(WhisperSettingsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WhisperSettingsDialogFragmentSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that injects members into WhisperSettingsDialogFragment.
   */
  @Subcomponent(modules = WhisperSettingsDialogFragmentModule.class)
  public interface WhisperSettingsDialogFragmentSubcomponent extends AndroidInjector<WhisperSettingsDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhisperSettingsDialogFragment> {
    }
  }
}
