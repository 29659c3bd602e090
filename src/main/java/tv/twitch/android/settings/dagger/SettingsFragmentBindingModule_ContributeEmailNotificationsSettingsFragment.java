/*
 * Adds EmailNotificationsSettingsFragment to the class-keyed map of fragment injectors; the
 * entry's factory makes a module-less subcomponent that fills the fragment's fields from parent
 * bindings.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.notifications.EmailNotificationsSettingsFragment;

/**
 * Declaring the subcomponent on the module lets Dagger create its Factory, which the binding below
 * needs as its parameter.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeEmailNotificationsSettingsFragment.EmailNotificationsSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEmailNotificationsSettingsFragment {
  private SettingsFragmentBindingModule_ContributeEmailNotificationsSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EmailNotificationsSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailNotificationsSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for EmailNotificationsSettingsFragment; it supplies that fragment's injected fields
   * when injected.
   */
  @Subcomponent
  public interface EmailNotificationsSettingsFragmentSubcomponent extends AndroidInjector<EmailNotificationsSettingsFragment> {
    /**
     * Dagger implements this; each create call takes one fragment instance and builds a fresh
     * subcomponent for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailNotificationsSettingsFragment> {
    }
  }
}
