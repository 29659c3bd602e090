package tv.twitch.android.shared.chat.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetFragment;

/**
 * Subcomponent that injects a ChatRestrictionsBottomSheetFragment from the message input package,
 * bound into this chat dialog module.
 */
public interface ChatDialogFragmentsBindingModule_ContributeChatRestrictionsBottomSheetFragment$ChatRestrictionsBottomSheetFragmentSubcomponent extends AndroidInjector<ChatRestrictionsBottomSheetFragment> {
}
