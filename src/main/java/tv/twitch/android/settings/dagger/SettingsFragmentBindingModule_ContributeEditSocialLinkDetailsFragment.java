/*
 * Makes EditSocialLinkDetailsFragment injectable through a class-keyed map entry; its subcomponent
 * installs EditSocialLinkDetailsFragmentModule, so that module's bindings are visible only while
 * injecting this fragment.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditSocialLinkDetailsFragment.EditSocialLinkDetailsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditSocialLinkDetailsFragment {
  private SettingsFragmentBindingModule_ContributeEditSocialLinkDetailsFragment() {
  }

  /**
   * Maps EditSocialLinkDetailsFragment.class to the factory; a duplicate key in another module
   * would be a Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(EditSocialLinkDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditSocialLinkDetailsFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditSocialLinkDetailsFragment; it supplies the fragment's injected fields on
   * injection.
   */
  @Subcomponent(modules = EditSocialLinkDetailsFragmentModule.class)
  public interface EditSocialLinkDetailsFragmentSubcomponent extends AndroidInjector<EditSocialLinkDetailsFragment> {
    /**
     * create takes the fragment and returns the subcomponent that applies the module's bindings to
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditSocialLinkDetailsFragment> {
    }
  }
}
