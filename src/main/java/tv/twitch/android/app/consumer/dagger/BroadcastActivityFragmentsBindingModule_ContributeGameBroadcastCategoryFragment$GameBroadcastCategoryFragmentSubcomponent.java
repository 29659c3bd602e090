package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryFragment;

/**
 * Injects GameBroadcastCategoryFragment members when the fragment requests its injection.
 */
public interface BroadcastActivityFragmentsBindingModule_ContributeGameBroadcastCategoryFragment$GameBroadcastCategoryFragmentSubcomponent extends AndroidInjector<GameBroadcastCategoryFragment> {
}
