/*
 * Makes GuestStarNotInvitedFragment injectable through AndroidInjector. This module's map entry
 * points the fragment's class at a child subcomponent, which adds
 * GuestStarNotInvitedFragmentModule to the installing component's bindings.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment;

@Module(subcomponents = GuestStarParticipationFragmentsBindingModule_ContributesGuestStarNotInvitedFragment$feature_gueststar_release.GuestStarNotInvitedFragmentSubcomponent.class)
public abstract class GuestStarParticipationFragmentsBindingModule_ContributesGuestStarNotInvitedFragment$feature_gueststar_release {
  private GuestStarParticipationFragmentsBindingModule_ContributesGuestStarNotInvitedFragment$feature_gueststar_release() {
  }

  /**
   * The key must match the fragment's runtime class exactly.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestStarNotInvitedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestStarNotInvitedFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for the not invited fragment, with no extra members.
   */
  @Subcomponent(modules = GuestStarNotInvitedFragmentModule.class)
  public interface GuestStarNotInvitedFragmentSubcomponent extends AndroidInjector<GuestStarNotInvitedFragment> {
    /**
     * Each create call builds a fresh subcomponent bound to the given fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestStarNotInvitedFragment> {
    }
  }
}
