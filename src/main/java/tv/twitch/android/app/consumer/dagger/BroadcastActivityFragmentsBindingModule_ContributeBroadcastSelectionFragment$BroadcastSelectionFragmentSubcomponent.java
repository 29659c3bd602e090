package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.selection.BroadcastSelectionFragment;

/**
 * Injects BroadcastSelectionFragment; one such subcomponent exists per injected type.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeBroadcastSelectionFragment$BroadcastSelectionFragmentSubcomponent extends AndroidInjector<BroadcastSelectionFragment> {
}
