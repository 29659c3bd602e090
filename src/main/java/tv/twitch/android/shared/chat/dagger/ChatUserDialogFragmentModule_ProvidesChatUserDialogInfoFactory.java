/*
 * Builds the ChatUserDialogInfo from an argument Bundle. get() pulls the Bundle from argsProvider,
 * hands it to the module for conversion, and throws a NullPointerException if the module yields
 * null. Because the Bundle is fetched on every call, each result reflects whatever argsProvider
 * returns at that moment, not a value captured at construction.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogInfo;

public final class ChatUserDialogFragmentModule_ProvidesChatUserDialogInfoFactory implements Factory<ChatUserDialogInfo> {
    /**
     * Source of the Bundle the module reads the dialog info from; consulted once per get().
     */
    private final Provider<Bundle> argsProvider;
    private final ChatUserDialogFragmentModule module;

    public ChatUserDialogFragmentModule_ProvidesChatUserDialogInfoFactory(ChatUserDialogFragmentModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override // javax.inject.Provider
    public ChatUserDialogInfo get() {
        return providesChatUserDialogInfo(this.module, this.argsProvider.get());
    }

    public static ChatUserDialogFragmentModule_ProvidesChatUserDialogInfoFactory create(ChatUserDialogFragmentModule module, Provider<Bundle> argsProvider) {
        return new ChatUserDialogFragmentModule_ProvidesChatUserDialogInfoFactory(module, argsProvider);
    }

    /**
     * Lets callers convert a Bundle directly, with the same non-null guarantee as get().
     */
    public static ChatUserDialogInfo providesChatUserDialogInfo(ChatUserDialogFragmentModule module, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(module.providesChatUserDialogInfo(bundle));
    }
}
