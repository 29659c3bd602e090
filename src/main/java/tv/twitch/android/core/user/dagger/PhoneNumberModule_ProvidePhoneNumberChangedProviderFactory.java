/*
 * Builds a PhoneNumberChangedProvider for dependency injection. It takes a
 * PhoneNumberChangedManager from an injected provider and hands it to the module's
 * providePhoneNumberChangedProvider method.
 */
package tv.twitch.android.core.user.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.user.PhoneNumberChangedManager;
import tv.twitch.android.core.user.PhoneNumberChangedProvider;

public final class PhoneNumberModule_ProvidePhoneNumberChangedProviderFactory implements Factory<PhoneNumberChangedProvider> {
    private final PhoneNumberModule module;
    private final Provider<PhoneNumberChangedManager> phoneNumberChangedManagerProvider;

    public PhoneNumberModule_ProvidePhoneNumberChangedProviderFactory(PhoneNumberModule module, Provider<PhoneNumberChangedManager> phoneNumberChangedManagerProvider) {
        this.module = module;
        this.phoneNumberChangedManagerProvider = phoneNumberChangedManagerProvider;
    }

    /**
     * Callable without a factory instance. The module's result passes through Dagger's null check,
     * which throws a NullPointerException if the module method returned null.
     */
    public static PhoneNumberChangedProvider providePhoneNumberChangedProvider(PhoneNumberModule module, PhoneNumberChangedManager phoneNumberChangedManager) {
        PhoneNumberChangedProvider providePhoneNumberChangedProvider = module.providePhoneNumberChangedProvider(phoneNumberChangedManager);
        Preconditions.checkNotNullFromProvides(providePhoneNumberChangedProvider);
        return providePhoneNumberChangedProvider;
    }

    @Override // javax.inject.Provider
    public PhoneNumberChangedProvider get() {
        // Nothing is cached: every call fetches the manager from its provider and runs the module
        // method again. Any reuse of a single instance has to come from the manager provider or
        // the module method.
        return providePhoneNumberChangedProvider(this.module, this.phoneNumberChangedManagerProvider.get());
    }
}
