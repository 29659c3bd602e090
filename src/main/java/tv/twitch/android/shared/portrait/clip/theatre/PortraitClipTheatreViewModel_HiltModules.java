/*
 * Registers PortraitClipTheatreViewModel with Hilt's view model maps. KeyModule adds its class to
 * the key set of classes Hilt may create, and BindsModule maps the same class key to the injected
 * instance, typed as ViewModel. Both entries are keyed by PortraitClipTheatreViewModel.class.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class PortraitClipTheatreViewModel_HiltModules {
  private PortraitClipTheatreViewModel_HiltModules() {
  }

  /**
   * Creates the view model in the view model component.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortraitClipTheatreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PortraitClipTheatreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PortraitClipTheatreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
