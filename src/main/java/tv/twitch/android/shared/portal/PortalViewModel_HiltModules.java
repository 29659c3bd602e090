/*
 * Registers PortalViewModel with Hilt. KeyModule adds its class to the key set of Hilt view
 * models, and BindsModule maps the same class key to PortalViewModelAssistedFactory. The view
 * model is therefore built through that assisted factory and not injected directly, and both
 * modules must use the same class key.
 */
package tv.twitch.android.shared.portal;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class PortalViewModel_HiltModules {
  private PortalViewModel_HiltModules() {
  }

  /**
   * Hands the view model's assisted factory to the creation callback of the portal that asks for it.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortalViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(PortalViewModelAssistedFactory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PortalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
