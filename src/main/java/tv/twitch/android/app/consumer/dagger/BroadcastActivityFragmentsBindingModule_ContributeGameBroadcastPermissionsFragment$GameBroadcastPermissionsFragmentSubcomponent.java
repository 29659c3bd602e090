package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment;

/**
 * Member injector for GameBroadcastPermissionsFragment within the broadcast activity's fragment
 * bindings.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastPermissionsFragment$GameBroadcastPermissionsFragmentSubcomponent extends AndroidInjector<GameBroadcastPermissionsFragment> {
}
