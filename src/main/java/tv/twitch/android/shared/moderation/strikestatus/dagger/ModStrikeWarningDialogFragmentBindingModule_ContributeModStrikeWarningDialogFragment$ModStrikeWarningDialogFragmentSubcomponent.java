package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;

/**
 * Dagger subcomponent that injects the members of a ModStrikeWarningDialogFragment.
 */
public interface ModStrikeWarningDialogFragmentBindingModule_ContributeModStrikeWarningDialogFragment$ModStrikeWarningDialogFragmentSubcomponent extends AndroidInjector<ModStrikeWarningDialogFragment> {
}
