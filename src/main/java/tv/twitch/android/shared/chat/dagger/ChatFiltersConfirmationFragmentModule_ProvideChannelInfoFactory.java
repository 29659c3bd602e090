/*
 * Reads a ChannelInfo for the chat filter confirmation flow from a Bundle by delegating to the
 * module's provideChannelInfo. The Bundle is taken from its provider on each get(), so the channel
 * info follows whichever bundle that provider returns at the time. A null ChannelInfo from the
 * module makes the call throw NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class ChatFiltersConfirmationFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final ChatFiltersConfirmationFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ChatFiltersConfirmationFragmentModule_ProvideChannelInfoFactory(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    /**
     * Nothing is cached here, so each call repeats the bundle lookup and the extraction.
     */
    @Override
    public ChannelInfo get() {
        return provideChannelInfo(this.module, this.bundleProvider.get());
    }

    public static ChatFiltersConfirmationFragmentModule_ProvideChannelInfoFactory create(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ChatFiltersConfirmationFragmentModule_ProvideChannelInfoFactory(module, bundleProvider);
    }

    /**
     * Static entry point for callers already holding a bundle. It follows the same null rule as
     * get().
     */
    public static ChannelInfo provideChannelInfo(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideChannelInfo(bundle));
    }
}
