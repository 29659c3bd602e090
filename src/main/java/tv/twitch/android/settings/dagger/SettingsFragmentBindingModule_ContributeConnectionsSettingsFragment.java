/*
 * Registers ConnectionsSettingsFragment, from the shared account-connection package, for injection
 * in the settings graph. Its subcomponent installs no modules of its own, and its factory is bound
 * into the class-keyed injector-factory map, where a lookup by the fragment's class finds it.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeConnectionsSettingsFragment.ConnectionsSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeConnectionsSettingsFragment {
  /**
   * Private constructor on an abstract class; Dagger reads only the annotations.
   */
  private SettingsFragmentBindingModule_ContributeConnectionsSettingsFragment() {
  }

  /**
   * Keyed on the exact class; a subclass instance would look up its own key and miss this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ConnectionsSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ConnectionsSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for ConnectionsSettingsFragment within the settings graph.
   */
  @Subcomponent
  public interface ConnectionsSettingsFragmentSubcomponent extends AndroidInjector<ConnectionsSettingsFragment> {
    /**
     * Dagger implements this factory; create takes the fragment and returns the subcomponent that
     * injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectionsSettingsFragment> {
    }
  }
}
