/*
 * Builds a DataProvider of private callouts chat action requests from a dispatcher. get() first
 * resolves the dispatcher from dispatcherProvider, then passes it to the module, whose result must
 * be non-null or a NullPointerException is thrown. The matching updater factory follows the same
 * pattern, so requests sent through the updater are seen here only when both Providers yield the
 * same dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest;

public final class CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventProviderFactory implements Factory<DataProvider<PrivateCalloutsChatActionsRequest>> {
    /**
     * Read on every get() rather than at construction, so this factory can be built before the
     * dispatcher is available.
     */
    private final Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventProviderFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<PrivateCalloutsChatActionsRequest> get() {
        return providePrivateCalloutsChatActionsEventProvider(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventProviderFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider) {
        return new CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventProviderFactory(module, dispatcherProvider);
    }

    /**
     * Static counterpart of get() for callers that already hold a dispatcher; a null module result
     * still throws.
     */
    public static DataProvider<PrivateCalloutsChatActionsRequest> providePrivateCalloutsChatActionsEventProvider(CommonChatDataModule module, SharedEventDispatcher<PrivateCalloutsChatActionsRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.providePrivateCalloutsChatActionsEventProvider(dispatcher));
    }
}
