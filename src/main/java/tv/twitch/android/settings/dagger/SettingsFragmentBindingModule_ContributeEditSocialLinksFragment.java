/*
 * Places a subcomponent factory for EditSocialLinksFragment into the map keyed by fragment class,
 * for injection with dependencies taken from the parent component alone.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditSocialLinksFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditSocialLinksFragment.EditSocialLinksFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditSocialLinksFragment {
  /**
   * The private constructor keeps this declaration-only module from being instantiated.
   */
  private SettingsFragmentBindingModule_ContributeEditSocialLinksFragment() {
  }

  /**
   * Exposes the subcomponent factory as AndroidInjector.Factory<?> so it fits the shared injector
   * map.
   */
  @Binds
  @IntoMap
  @ClassKey(EditSocialLinksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditSocialLinksFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditSocialLinksFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface EditSocialLinksFragmentSubcomponent extends AndroidInjector<EditSocialLinksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditSocialLinksFragment> {
    }
  }
}
