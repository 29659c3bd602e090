/*
 * Provides the entry point String for the settings screen, which SettingsActivityModule works out
 * from the FragmentActivity fetched through the provider at each get call.
 */
package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsActivityModule_ProvideEntrypointFactory implements Factory<String> {
  private final SettingsActivityModule module;
  private final Provider<FragmentActivity> fragmentActivityProvider;

  public SettingsActivityModule_ProvideEntrypointFactory(SettingsActivityModule module, Provider<FragmentActivity> fragmentActivityProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
  }

  @Override
  public String get() {
    return provideEntrypoint(module, fragmentActivityProvider.get());
  }

  public static SettingsActivityModule_ProvideEntrypointFactory create(SettingsActivityModule module, Provider<FragmentActivity> fragmentActivityProvider) {
    return new SettingsActivityModule_ProvideEntrypointFactory(module, fragmentActivityProvider);
  }

    /**
     * The module reads the value from the activity. A null result makes checkNotNullFromProvides
     * throw, so consumers of this String never receive null from this path.
     */
    public static String provideEntrypoint(SettingsActivityModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntrypoint(fragmentActivity));
    }
}
