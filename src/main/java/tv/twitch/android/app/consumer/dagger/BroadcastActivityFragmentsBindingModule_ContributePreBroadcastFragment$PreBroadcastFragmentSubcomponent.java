package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment;

/**
 * Injects PreBroadcastFragment members when the fragment requests its injection.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributePreBroadcastFragment$PreBroadcastFragmentSubcomponent extends AndroidInjector<PreBroadcastFragment> {
}
