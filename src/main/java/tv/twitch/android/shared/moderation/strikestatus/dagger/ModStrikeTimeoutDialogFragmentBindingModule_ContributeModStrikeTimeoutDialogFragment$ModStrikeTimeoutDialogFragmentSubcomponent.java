package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment;

/**
 * Dagger subcomponent that injects the members of a ModStrikeTimeoutDialogFragment.
 */
public interface ModStrikeTimeoutDialogFragmentBindingModule_ContributeModStrikeTimeoutDialogFragment$ModStrikeTimeoutDialogFragmentSubcomponent extends AndroidInjector<ModStrikeTimeoutDialogFragment> {
}
