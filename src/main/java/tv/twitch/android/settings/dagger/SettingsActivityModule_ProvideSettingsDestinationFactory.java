/*
 * Supplies the SettingsDestination that SettingsActivityModule derives from the FragmentActivity.
 * get fetches the activity from its provider on every call, so the destination is computed when
 * requested and not when the factory is built.
 */
package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.settings.SettingsDestination;

public final class SettingsActivityModule_ProvideSettingsDestinationFactory implements Factory<SettingsDestination> {
  private final SettingsActivityModule module;
  private final Provider<FragmentActivity> fragmentActivityProvider;

  public SettingsActivityModule_ProvideSettingsDestinationFactory(SettingsActivityModule module, Provider<FragmentActivity> fragmentActivityProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
  }

  @Override
  public SettingsDestination get() {
    return provideSettingsDestination(module, fragmentActivityProvider.get());
  }

  public static SettingsActivityModule_ProvideSettingsDestinationFactory create(SettingsActivityModule module, Provider<FragmentActivity> fragmentActivityProvider) {
    return new SettingsActivityModule_ProvideSettingsDestinationFactory(module, fragmentActivityProvider);
  }

    /**
     * Same path as get, open to callers that already hold the activity; the module's answer must
     * not be null, or checkNotNullFromProvides throws.
     */
    public static SettingsDestination provideSettingsDestination(SettingsActivityModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsDestination(fragmentActivity));
    }
}
