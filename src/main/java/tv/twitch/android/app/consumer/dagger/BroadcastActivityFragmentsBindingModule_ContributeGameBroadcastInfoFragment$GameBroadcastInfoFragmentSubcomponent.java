package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment;

/**
 * Injects GameBroadcastInfoFragment; only instances of that type are accepted.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastInfoFragment$GameBroadcastInfoFragmentSubcomponent extends AndroidInjector<GameBroadcastInfoFragment> {
}
