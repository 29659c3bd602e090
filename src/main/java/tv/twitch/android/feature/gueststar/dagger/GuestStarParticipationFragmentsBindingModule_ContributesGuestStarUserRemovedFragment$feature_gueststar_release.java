/*
 * Makes GuestStarUserRemovedFragment injectable through AndroidInjector. Its child subcomponent
 * installs GuestStarUserRemovedFragmentModule, and the subcomponent's factory is entered in the
 * factory map under the fragment's class.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment;

/**
 * Listing the subcomponent here attaches it to every component that installs this module.
 */
@Module(subcomponents = GuestStarParticipationFragmentsBindingModule_ContributesGuestStarUserRemovedFragment$feature_gueststar_release.GuestStarUserRemovedFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsBindingModule_ContributesGuestStarUserRemovedFragment$feature_gueststar_release {
  private GuestStarParticipationFragmentsBindingModule_ContributesGuestStarUserRemovedFragment$feature_gueststar_release() {
  }

  /**
   * Binding the same class key twice in one component is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarUserRemovedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarUserRemovedFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for the user removed fragment, with no extra members.
   */
  @Subcomponent(modules = GuestStarUserRemovedFragmentModule.class)
  public interface GuestStarUserRemovedFragmentSubcomponent extends AndroidInjector<GuestStarUserRemovedFragment> {
    /**
     * create binds the fragment instance into the new subcomponent's graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarUserRemovedFragment> {
    }
  }
}
