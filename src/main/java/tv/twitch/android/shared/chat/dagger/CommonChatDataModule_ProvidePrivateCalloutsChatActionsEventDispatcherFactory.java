/*
 * Supplies the dispatcher for private callouts chat action requests, asking the module on every
 * get() and throwing a NullPointerException if it returns null. The provider and updater factories
 * for this request type take their dispatcher from a Provider of this type.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest;

public final class CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventDispatcherFactory implements Factory<SharedEventDispatcher<PrivateCalloutsChatActionsRequest>> {
    /**
     * Kept as given; nothing checks it until get() dereferences it.
     */
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventDispatcherFactory(CommonChatDataModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<PrivateCalloutsChatActionsRequest> get() {
        return providePrivateCalloutsChatActionsEventDispatcher(this.module);
    }

    public static CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventDispatcherFactory create(CommonChatDataModule module) {
        return new CommonChatDataModule_ProvidePrivateCalloutsChatActionsEventDispatcherFactory(module);
    }

    /**
     * Static entry point that runs the module call with the same non-null check, for use without a
     * factory instance.
     */
    public static SharedEventDispatcher<PrivateCalloutsChatActionsRequest> providePrivateCalloutsChatActionsEventDispatcher(CommonChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePrivateCalloutsChatActionsEventDispatcher());
    }
}
