package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.onboarding.GuestStarAckOnboardingFragment;

/**
 * AndroidInjector for the onboarding acknowledgement fragment. It comes from the prod binding
 * module, not the plain one.
 */
public interface GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarAckOnboardingFragment$feature_gueststar_release$GuestStarAckOnboardingFragmentSubcomponent extends AndroidInjector<GuestStarAckOnboardingFragment> {
}
