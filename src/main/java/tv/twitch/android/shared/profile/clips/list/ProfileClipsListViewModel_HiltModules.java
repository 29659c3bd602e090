/*
 * Registers ProfileClipsListViewModel with Hilt: the binds module puts it in the view model map
 * under its class key, and the key module adds the same class to the key set.
 */
package tv.twitch.android.shared.profile.clips.list;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class ProfileClipsListViewModel_HiltModules {
  /**
   * The private constructor keeps the holder from being instantiated outside itself; it serves as
   * a namespace for the two modules.
   */
  private ProfileClipsListViewModel_HiltModules() {
  }

  /**
   * Creates the view model in the view model component.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules key on the same class, which is how the key set entry and this binding line up.
     */
    @Binds
    @IntoMap
    @ClassKey(ProfileClipsListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileClipsListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; its presence marks the view model as injectable.
     */
    @Provides
    @IntoMap
    @ClassKey(ProfileClipsListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
