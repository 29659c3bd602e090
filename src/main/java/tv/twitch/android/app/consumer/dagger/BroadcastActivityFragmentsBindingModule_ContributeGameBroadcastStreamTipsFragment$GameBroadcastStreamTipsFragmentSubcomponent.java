package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment;

/**
 * Injects GameBroadcastStreamTipsFragment members when the fragment requests its injection.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastStreamTipsFragment$GameBroadcastStreamTipsFragmentSubcomponent extends AndroidInjector<GameBroadcastStreamTipsFragment> {
}
