/*
 * Provides three static setters, each writing one field of a chat user dialog fragment:
 * experience, info or presenter. No setter reads another's field, so they can run in any order. A
 * null argument is stored as given.
 */
package tv.twitch.android.shared.chat.chatuserdialog;

import tv.twitch.android.app.core.Experience;

public final class ChatUserDialogFragment_MembersInjector {
    public static void injectExperience(ChatUserDialogFragment chatUserDialogFragment, Experience experience) {
        chatUserDialogFragment.experience = experience;
    }

    public static void injectInfo(ChatUserDialogFragment chatUserDialogFragment, ChatUserDialogInfo chatUserDialogInfo) {
        chatUserDialogFragment.info = chatUserDialogInfo;
    }

    public static void injectPresenter(ChatUserDialogFragment chatUserDialogFragment, ChatUserDialogPresenter chatUserDialogPresenter) {
        chatUserDialogFragment.presenter = chatUserDialogPresenter;
    }
}
