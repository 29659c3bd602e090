package tv.twitch.android.feature.gueststar.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment;

/**
 * AndroidInjector for the broadcast fragment. It is also declared in the prod binding module.
 */
public interface GuestStarParticipationFragmentsProdBindingModule_ContributesGuestStarBroadcastFragment$feature_gueststar_release$GuestStarBroadcastFragmentSubcomponent extends AndroidInjector<GuestStarBroadcastFragment> {
}
