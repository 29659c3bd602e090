package tv.twitch.android.feature.social.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.social.UserSearchDialogFragment;

/**
 * Dagger subcomponent that injects members into UserSearchDialogFragment.
 */
public interface SocialDialogModule_ContributeUserSearchDialogFragment$UserSearchDialogFragmentSubcomponent extends AndroidInjector<UserSearchDialogFragment> {
}
