/*
 * Installs the subcomponent that injects WhisperDialogFragment and maps its factory under that
 * class in the AndroidInjector map, where dispatching injection looks it up.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.social.WhisperDialogFragment;

/**
 * The subcomponent includes WhisperDialogModule, so the fragment's injection can use that module's
 * bindings together with the parent's.
 */
@Module(subcomponents = SocialDialogModule_ContributeWhisperDialogFragment.WhisperDialogFragmentSubcomponent.class)
public abstract class SocialDialogModule_ContributeWhisperDialogFragment {
  private SocialDialogModule_ContributeWhisperDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(WhisperDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WhisperDialogFragmentSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that injects members into WhisperDialogFragment.
   */
  @Subcomponent(modules = WhisperDialogModule.class)
  public interface WhisperDialogFragmentSubcomponent extends AndroidInjector<WhisperDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhisperDialogFragment> {
    }
  }
}
