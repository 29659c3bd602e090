/*
 * Produces the argument Bundle for the chat user dialog by taking the fragment from its Provider
 * and passing it to the module, which derives the Bundle. A null Bundle raises a
 * NullPointerException. The fragment is fetched on each get() call rather than at construction, so
 * building this factory does not require the fragment to exist yet.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment;

public final class ChatUserDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * Read only inside get(), so the fragment is resolved per call.
     */
    private final Provider<ChatUserDialogFragment> fragmentProvider;
    /**
     * Not null-checked here; a null module fails only when get() runs.
     */
    private final ChatUserDialogFragmentModule module;

    public ChatUserDialogFragmentModule_ProvideArgsFactory(ChatUserDialogFragmentModule module, Provider<ChatUserDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static ChatUserDialogFragmentModule_ProvideArgsFactory create(ChatUserDialogFragmentModule module, Provider<ChatUserDialogFragment> fragmentProvider) {
        return new ChatUserDialogFragmentModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * Static entry point for callers that already hold the module and fragment; the null check
     * still applies.
     */
    public static Bundle provideArgs(ChatUserDialogFragmentModule module, ChatUserDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
    }
}
