package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment;
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSettingsMenuDialogFragment.SettingsMenuDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSettingsMenuDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeSettingsMenuDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(SettingsMenuDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsMenuDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SettingsMenuDialogFragment, the settings menu that the toolbar's avatar opens.
   */
  @Subcomponent(modules = SettingsMenuDialogFragmentModule.class)
  public interface SettingsMenuDialogFragmentSubcomponent extends AndroidInjector<SettingsMenuDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsMenuDialogFragment> {
    }
  }
}
