/*
 * Registers ChannelNotificationSettingsFragment for Dagger Android injection within the settings
 * graph. The subcomponent installs no modules, so the fragment's injected fields must all be
 * satisfiable from the enclosing component. Its factory is bound into the class-keyed
 * injector-factory map, where a lookup by the fragment's class finds it.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeChannelNotificationSettingsFragment.ChannelNotificationSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeChannelNotificationSettingsFragment {
  /**
   * Private constructor on an abstract class; Dagger reads only the annotations.
   */
  private SettingsFragmentBindingModule_ContributeChannelNotificationSettingsFragment() {
  }

  /**
   * Keyed on the exact class; reusing this key in the same graph would be a duplicate that Dagger
   * rejects.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelNotificationSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelNotificationSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for ChannelNotificationSettingsFragment within the settings graph.
   */
  @Subcomponent
  public interface ChannelNotificationSettingsFragmentSubcomponent extends AndroidInjector<ChannelNotificationSettingsFragment> {
    /**
     * Dagger implements this factory; create receives the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelNotificationSettingsFragment> {
    }
  }
}
