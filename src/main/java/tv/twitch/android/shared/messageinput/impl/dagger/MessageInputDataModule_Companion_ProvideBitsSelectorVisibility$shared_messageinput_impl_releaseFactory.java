/*
 * Lets Dagger obtain the StateObserverRepository of BitsSelectorVisibility: the Provider's get()
 * forwards to a static method that asks the MessageInputDataModule companion for the repository
 * and rejects a null result. The factory has no fields, so each get() repeats the module call.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility;

public final class MessageInputDataModule_Companion_ProvideBitsSelectorVisibility$shared_messageinput_impl_releaseFactory implements Factory<StateObserverRepository<BitsSelectorVisibility>> {
    @Override // javax.inject.Provider
    public StateObserverRepository<BitsSelectorVisibility> get() {
        return provideBitsSelectorVisibility$shared_messageinput_impl_release();
    }

    /**
     * Static so a caller can obtain the repository without a factory instance; a null from the
     * module raises NullPointerException here.
     */
    public static StateObserverRepository<BitsSelectorVisibility> provideBitsSelectorVisibility$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideBitsSelectorVisibility$shared_messageinput_impl_release());
    }

    /**
     * Each call builds a new factory, and since get() reads no state, any two of them behave the
     * same.
     */
    public static MessageInputDataModule_Companion_ProvideBitsSelectorVisibility$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideBitsSelectorVisibility$shared_messageinput_impl_releaseFactory();
    }
}
