package tv.twitch.android.shared.chat.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment
import tv.twitch.android.shared.chat.chatuserdialog.CHAT_USER_DIALOG_INFO
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogInfo

/**
 * Gives the chat user card the info it was opened with, read back from the fragment's arguments.
 */
@Module
class ChatUserDialogFragmentModule {

    @Provides
    fun provideArgs(fragment: ChatUserDialogFragment): Bundle =
        requireNotNull(fragment.arguments) { "ChatUserDialogFragment was opened without arguments" }

    @Provides
    fun providesChatUserDialogInfo(bundle: Bundle): ChatUserDialogInfo =
        requireNotNull(bundle.getParcelable(CHAT_USER_DIALOG_INFO)) { "ChatUserDialogFragment is missing its ChatUserDialogInfo" }
}
