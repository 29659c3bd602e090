package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment;

/**
 * AndroidInjector for the host preview fragment, with no extra members.
 */
public interface GuestStarParticipationFragmentsBindingModule_ContributesGuestStarHostPreviewFragment$feature_gueststar_release$GuestStarHostPreviewFragmentSubcomponent extends AndroidInjector<GuestStarHostPreviewFragment> {
}
