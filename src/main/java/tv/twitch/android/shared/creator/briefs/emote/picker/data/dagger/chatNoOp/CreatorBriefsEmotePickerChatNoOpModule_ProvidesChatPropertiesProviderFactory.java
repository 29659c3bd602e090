/*
 * Supplies an IChatPropertiesProvider for the emote picker by handing a NoOpChatPropertiesProvider
 * to the module's provider method, which decides what is returned as the interface.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.chatNoOp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider;

public final class CreatorBriefsEmotePickerChatNoOpModule_ProvidesChatPropertiesProviderFactory implements Factory<IChatPropertiesProvider> {
    /**
     * Resolved lazily: the dependency is fetched from this Provider on every get() call, not when
     * the factory is built.
     */
    private final Provider<NoOpChatPropertiesProvider> noOpChatPropertiesProvider;

    public CreatorBriefsEmotePickerChatNoOpModule_ProvidesChatPropertiesProviderFactory(Provider<NoOpChatPropertiesProvider> noOpChatPropertiesProvider) {
        this.noOpChatPropertiesProvider = noOpChatPropertiesProvider;
    }

    public static IChatPropertiesProvider providesChatPropertiesProvider(CreatorBriefsEmotePickerChatNoOpModule instance, NoOpChatPropertiesProvider noOpChatPropertiesProvider) {
        // checkNotNullFromProvides throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.providesChatPropertiesProvider(noOpChatPropertiesProvider));
    }

    @Override
    public IChatPropertiesProvider get() {
        return providesChatPropertiesProvider(CreatorBriefsEmotePickerChatNoOpModule.INSTANCE, this.noOpChatPropertiesProvider.get());
    }
}
