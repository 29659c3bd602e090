package tv.twitch.android.shared.chat.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

/**
 * Subcomponent that injects a ChatFilterConfirmationFragment through AndroidInjector. It declares
 * no extra members.
 */
public interface ChatDialogFragmentsBindingModule_ContributeChatFilterConfirmationFragment$ChatFilterConfirmationFragmentSubcomponent extends AndroidInjector<ChatFilterConfirmationFragment> {
}
