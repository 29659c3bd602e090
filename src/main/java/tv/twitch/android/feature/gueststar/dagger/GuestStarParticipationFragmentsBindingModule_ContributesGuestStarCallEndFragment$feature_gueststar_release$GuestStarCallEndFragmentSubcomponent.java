package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment;

/**
 * Injector the call end fragment receives through AndroidInjector; it declares no members of its
 * own.
 */
public interface GuestStarParticipationFragmentsBindingModule_ContributesGuestStarCallEndFragment$feature_gueststar_release$GuestStarCallEndFragmentSubcomponent extends AndroidInjector<GuestStarCallEndFragment> {
}
