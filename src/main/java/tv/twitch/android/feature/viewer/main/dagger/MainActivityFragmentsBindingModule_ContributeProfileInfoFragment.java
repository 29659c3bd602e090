/*
 * Registers ProfileInfoFragment with Dagger Android. A child subcomponent using
 * ProfileInfoFragmentModule is declared, and its factory sits in the class-keyed injector map.
 * Injecting the fragment creates the subcomponent and fills the fragment's fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.about.ProfileInfoFragment;
import tv.twitch.android.feature.profile.dagger.ProfileInfoFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeProfileInfoFragment.ProfileInfoFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeProfileInfoFragment {
  private MainActivityFragmentsBindingModule_ContributeProfileInfoFragment() {
  }

  /**
   * The ClassKey ties the entry to ProfileInfoFragment alone, so subclasses need entries of their
   * own.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileInfoFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the profile's about tab, ProfileInfoFragment.
   */
  @Subcomponent(modules = ProfileInfoFragmentModule.class)
  public interface ProfileInfoFragmentSubcomponent extends AndroidInjector<ProfileInfoFragment> {
    /**
     * The fragment passed to create is bound into the graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileInfoFragment> {
    }
  }
}
