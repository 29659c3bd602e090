/*
 * Registers MobileNotificationsSettingsFragment in the class-keyed injector map; its subcomponent
 * installs MobileNotificationSettingsFragmentModule, so those bindings are scoped to injecting
 * this fragment rather than to the parent graph.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeMobileNotificationsSettingsFragment.MobileNotificationsSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeMobileNotificationsSettingsFragment {
  private SettingsFragmentBindingModule_ContributeMobileNotificationsSettingsFragment() {
  }

  /**
   * Aliases the subcomponent factory to the map's value type; any other module keyed by
   * MobileNotificationsSettingsFragment.class would clash and fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(MobileNotificationsSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MobileNotificationsSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for MobileNotificationsSettingsFragment; it supplies that fragment's injected fields
   * when injected.
   */
  @Subcomponent(modules = MobileNotificationSettingsFragmentModule.class)
  public interface MobileNotificationsSettingsFragmentSubcomponent extends AndroidInjector<MobileNotificationsSettingsFragment> {
    /**
     * create takes only the fragment; the extra bindings come from the module on the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MobileNotificationsSettingsFragment> {
    }
  }
}
