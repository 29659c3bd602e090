package tv.twitch.android.shared.chat.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.chat.moderation.ModerationActionBottomSheetFragment;

/**
 * Subcomponent that injects a ModerationActionBottomSheetFragment through AndroidInjector.
 */
public interface ChatDialogFragmentsBindingModule_ContributeModerationActionBottomSheetFragment$ModerationActionBottomSheetFragmentSubcomponent extends AndroidInjector<ModerationActionBottomSheetFragment> {
}
