package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment;

/**
 * Member injector for GameBroadcastUpdatingRequirementsFragment, bound through the broadcast
 * activity fragments module.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastUpdatingRequirementsFragment$GameBroadcastUpdatingRequirementsFragmentSubcomponent extends AndroidInjector<GameBroadcastUpdatingRequirementsFragment> {
}
