/*
 * Maps NotificationsSettingsFragment's class to the factory for its own injector subcomponent,
 * which installs no modules and takes every dependency from the parent.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.notifications.NotificationsSettingsFragment;

/**
 * The subcomponent listed here is what provides the Factory binding used below.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeNotificationsSettingsFragment.NotificationsSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeNotificationsSettingsFragment {
  private SettingsFragmentBindingModule_ContributeNotificationsSettingsFragment() {
  }

  /**
   * Lookup happens by the runtime class of the fragment, so this key must match
   * NotificationsSettingsFragment exactly.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationsSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationsSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for NotificationsSettingsFragment; it fills the fragment's injected members on
   * injection.
   */
  @Subcomponent
  public interface NotificationsSettingsFragmentSubcomponent extends AndroidInjector<NotificationsSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsSettingsFragment> {
    }
  }
}
