/*
 * Registers PortalReportViewModel with Hilt's view model maps: BindsModule puts its assisted
 * factory into the assisted map, and KeyModule adds the class to the key set. Both entries use the
 * same class key, so a lookup by the view model's class finds both the key and its factory.
 */
package tv.twitch.android.shared.report.impl.webview;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

public final class PortalReportViewModel_HiltModules {
  private PortalReportViewModel_HiltModules() {
  }

  /**
   * Hands the view model's assisted factory to the creation callback of the screen that asks for it.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortalReportViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(PortalReportViewModelAssistedFactory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PortalReportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only this entry's key registers the class; the boolean value adds nothing else.
      return true;
    }
  }
}
