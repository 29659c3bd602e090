/*
 * Builds a DataUpdater of private callouts chat action requests from a dispatcher. get() obtains
 * the dispatcher from dispatcherProvider, passes it to the module, and throws a
 * NullPointerException if the module returns null. Requests pushed through the updater reach the
 * matching DataProvider only when both factories were given Providers that return one shared
 * dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest;

public final class CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventUpdaterFactory implements Factory<DataUpdater<PrivateCalloutsChatActionsRequest>> {
    /**
     * Resolved inside get() each time it is called, so nothing is captured at construction and
     * nothing is cached between calls.
     */
    private final Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventUpdaterFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<PrivateCalloutsChatActionsRequest> get() {
        return providePrivateCalloutsChatActionsEventUpdater(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventUpdaterFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> dispatcherProvider) {
        return new CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventUpdaterFactory(module, dispatcherProvider);
    }

    /**
     * Static variant usable without a factory object, with the same null guard on the module's
     * result.
     */
    public static DataUpdater<PrivateCalloutsChatActionsRequest> providePrivateCalloutsChatActionsEventUpdater(CommonChatDataModule module, SharedEventDispatcher<PrivateCalloutsChatActionsRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.providePrivateCalloutsChatActionsEventUpdater(dispatcher));
    }
}
