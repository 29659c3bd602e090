package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment;

/**
 * Injects IrlBroadcastFragment; one subcomponent is generated per contributed type.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment$IrlBroadcastFragmentSubcomponent extends AndroidInjector<IrlBroadcastFragment> {
}
