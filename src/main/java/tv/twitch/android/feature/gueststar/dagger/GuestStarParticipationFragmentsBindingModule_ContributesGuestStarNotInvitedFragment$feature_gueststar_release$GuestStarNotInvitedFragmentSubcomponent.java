package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment;

/**
 * AndroidInjector for the not invited fragment, with no extra members.
 */
public interface GuestStarParticipationFragmentsBindingModule_ContributesGuestStarNotInvitedFragment$feature_gueststar_release$GuestStarNotInvitedFragmentSubcomponent extends AndroidInjector<GuestStarNotInvitedFragment> {
}
