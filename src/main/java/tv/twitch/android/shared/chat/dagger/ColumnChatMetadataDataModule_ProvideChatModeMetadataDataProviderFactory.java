/*
 * Exposes the module's DataProvider of chat mode metadata. Each get() calls
 * module.provideChatModeMetadataDataProvider() and fails with a NullPointerException on a null
 * result. Nothing is cached, so callers receive whatever the module returns on each request.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

public final class ColumnChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory implements Factory<DataProvider<ChatModeMetadata>> {
    /**
     * Captured at construction without a check; a null module only surfaces as an exception once
     * get() is called.
     */
    private final ColumnChatMetadataDataModule module;

    public ColumnChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory(ColumnChatMetadataDataModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public DataProvider<ChatModeMetadata> get() {
        return provideChatModeMetadataDataProvider(this.module);
    }

    public static ColumnChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory create(ColumnChatMetadataDataModule module) {
        return new ColumnChatMetadataDataModule_ProvideChatModeMetadataDataProviderFactory(module);
    }

    /**
     * Static so the provision can run without a factory instance, still guarded against null.
     */
    public static DataProvider<ChatModeMetadata> provideChatModeMetadataDataProvider(ColumnChatMetadataDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideChatModeMetadataDataProvider());
    }
}
