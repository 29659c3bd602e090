/*
 * Builds a PhoneNumberChangedUpdater for dependency injection. get() pulls a
 * PhoneNumberChangedManager from its provider and hands it to the module's
 * providePhoneNumberChangedUpdater method.
 */
package tv.twitch.android.core.user.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.user.PhoneNumberChangedManager;
import tv.twitch.android.core.user.PhoneNumberChangedUpdater;

public final class PhoneNumberModule_ProvidePhoneNumberChangedUpdaterFactory implements Factory<PhoneNumberChangedUpdater> {
    private final PhoneNumberModule module;
    private final Provider<PhoneNumberChangedManager> phoneNumberChangedManagerProvider;

    public PhoneNumberModule_ProvidePhoneNumberChangedUpdaterFactory(PhoneNumberModule module, Provider<PhoneNumberChangedManager> phoneNumberChangedManagerProvider) {
        this.module = module;
        this.phoneNumberChangedManagerProvider = phoneNumberChangedManagerProvider;
    }

    /**
     * Callable without a factory instance when a manager is already at hand. If the module returns
     * null, Dagger's checkNotNullFromProvides rejects it with a NullPointerException.
     */
    public static PhoneNumberChangedUpdater providePhoneNumberChangedUpdater(PhoneNumberModule module, PhoneNumberChangedManager phoneNumberChangedManager) {
        PhoneNumberChangedUpdater providePhoneNumberChangedUpdater = module.providePhoneNumberChangedUpdater(phoneNumberChangedManager);
        Preconditions.checkNotNullFromProvides(providePhoneNumberChangedUpdater);
        return providePhoneNumberChangedUpdater;
    }

    @Override // javax.inject.Provider
    public PhoneNumberChangedUpdater get() {
        // The manager is requested anew on each call and no result is stored. Two calls return the
        // same updater only if the module method or the manager provider makes them do so.
        return providePhoneNumberChangedUpdater(this.module, this.phoneNumberChangedManagerProvider.get());
    }
}
