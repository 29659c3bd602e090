/*
 * Supplies the dispatcher for TheatreChatOverlayState values by calling the module on each get()
 * and throwing a NullPointerException on a null result. The overlay state provider and updater
 * factories take their dispatcher through a Provider of this type.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState;

public final class CommonChatDataModule_ProvideTheatreChatOverlayStateDispatcherFactory implements Factory<SharedEventDispatcher<TheatreChatOverlayState>> {
    /**
     * Stored unchecked; a null module only fails once get() dereferences it.
     */
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideTheatreChatOverlayStateDispatcherFactory(CommonChatDataModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<TheatreChatOverlayState> get() {
        return provideTheatreChatOverlayStateDispatcher(this.module);
    }

    public static CommonChatDataModule_ProvideTheatreChatOverlayStateDispatcherFactory create(CommonChatDataModule module) {
        return new CommonChatDataModule_ProvideTheatreChatOverlayStateDispatcherFactory(module);
    }

    /**
     * Static provision method, usable without a factory instance and carrying the same non-null
     * guarantee.
     */
    public static SharedEventDispatcher<TheatreChatOverlayState> provideTheatreChatOverlayStateDispatcher(CommonChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTheatreChatOverlayStateDispatcher());
    }
}
