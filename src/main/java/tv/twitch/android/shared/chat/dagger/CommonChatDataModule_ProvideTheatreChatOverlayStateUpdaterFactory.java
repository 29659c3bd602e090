/*
 * Builds a DataUpdater of TheatreChatOverlayState around a dispatcher. Each get() takes the
 * dispatcher from dispatcherProvider, passes it to the module, and throws a NullPointerException
 * if the module returns null. Updates reach a TheatreChatOverlayState DataProvider only when both
 * sides were built on the same dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState;

public final class CommonChatDataModule_ProvideTheatreChatOverlayStateUpdaterFactory implements Factory<DataUpdater<TheatreChatOverlayState>> {
    /**
     * Resolved lazily inside get(), so the dispatcher need not exist when this factory is created.
     */
    private final Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideTheatreChatOverlayStateUpdaterFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<TheatreChatOverlayState> get() {
        return provideTheatreChatOverlayStateUpdater(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideTheatreChatOverlayStateUpdaterFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideTheatreChatOverlayStateUpdaterFactory(module, dispatcherProvider);
    }

    /**
     * Static form of the provision, with the same null check applied to the module's result.
     */
    public static DataUpdater<TheatreChatOverlayState> provideTheatreChatOverlayStateUpdater(CommonChatDataModule module, SharedEventDispatcher<TheatreChatOverlayState> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideTheatreChatOverlayStateUpdater(dispatcher));
    }
}
