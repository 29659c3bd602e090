/*
 * Supplies the SharedEventDispatcher of ChatRestrictionsDisplayType events: get() calls the static
 * provider, which takes the dispatcher from the MessageInputDataModule companion and applies
 * Dagger's null check.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType;

public final class MessageInputDataModule_Companion_ProvideChatRestrictionDisplayTypeEventDispatcherFactory implements Factory<SharedEventDispatcher<ChatRestrictionsDisplayType>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatRestrictionsDisplayType> get() {
        return provideChatRestrictionDisplayTypeEventDispatcher();
    }

    /**
     * Callable directly without a factory instance; a null from the module ends in
     * NullPointerException.
     */
    public static SharedEventDispatcher<ChatRestrictionsDisplayType> provideChatRestrictionDisplayTypeEventDispatcher() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideChatRestrictionDisplayTypeEventDispatcher());
    }
}
