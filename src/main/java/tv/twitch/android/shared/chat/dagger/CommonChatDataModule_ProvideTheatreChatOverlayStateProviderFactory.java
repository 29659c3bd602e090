/*
 * Builds a DataProvider of TheatreChatOverlayState from a dispatcher. get() resolves the
 * dispatcher from dispatcherProvider before calling the module, and rejects a null result with a
 * NullPointerException. Overlay states written through the matching updater reach this provider
 * only when both factories were built with Providers that return one shared dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState;

public final class CommonChatDataModule_ProvideTheatreChatOverlayStateProviderFactory implements Factory<DataProvider<TheatreChatOverlayState>> {
    /**
     * Consulted once per get(); this class caches neither the dispatcher nor the DataProvider the
     * module builds from it.
     */
    private final Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideTheatreChatOverlayStateProviderFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<TheatreChatOverlayState> get() {
        return provideTheatreChatOverlayStateProvider(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideTheatreChatOverlayStateProviderFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<TheatreChatOverlayState>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideTheatreChatOverlayStateProviderFactory(module, dispatcherProvider);
    }

    /**
     * Static route for callers that already hold a dispatcher; the module's result must still be
     * non-null.
     */
    public static DataProvider<TheatreChatOverlayState> provideTheatreChatOverlayStateProvider(CommonChatDataModule module, SharedEventDispatcher<TheatreChatOverlayState> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideTheatreChatOverlayStateProvider(dispatcher));
    }
}
