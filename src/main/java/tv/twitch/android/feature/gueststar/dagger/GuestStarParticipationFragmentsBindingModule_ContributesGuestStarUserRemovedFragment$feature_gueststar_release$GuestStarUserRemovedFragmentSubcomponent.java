package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment;

/**
 * AndroidInjector for the user removed fragment, with no extra members.
 */
public interface GuestStarParticipationFragmentsBindingModule_ContributesGuestStarUserRemovedFragment$feature_gueststar_release$GuestStarUserRemovedFragmentSubcomponent extends AndroidInjector<GuestStarUserRemovedFragment> {
}
