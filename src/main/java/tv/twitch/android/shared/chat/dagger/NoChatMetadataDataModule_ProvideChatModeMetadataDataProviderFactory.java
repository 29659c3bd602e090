/*
 * Supplies a DataProvider of ChatModeMetadata taken from NoChatMetadataDataModule; the binding
 * needs no other inputs.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

public final class NoChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory implements Factory<DataProvider<ChatModeMetadata>> {
    /**
     * Module instance whose provide method get() calls on every request, with no caching in this
     * class.
     */
    private final NoChatMetadataDataModule module;

    public NoChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory(NoChatMetadataDataModule module) {
        this.module = module;
    }

    @Override
    public DataProvider<ChatModeMetadata> get() {
        return provideChatModeMetadataDataProvider(this.module);
    }

    public static NoChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory create(NoChatMetadataDataModule module) {
        return new NoChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory(module);
    }

    public static DataProvider<ChatModeMetadata> provideChatModeMetadataDataProvider(NoChatMetadataDataModule instance) {
        // A null provider from the module is rejected with NullPointerException rather than handed
        // to callers.
        return Preconditions.checkNotNullFromProvides(instance.provideChatModeMetadataDataProvider());
    }
}
