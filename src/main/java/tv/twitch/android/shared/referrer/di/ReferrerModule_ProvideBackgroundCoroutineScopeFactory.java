/*
 * Dagger factory that supplies a CoroutineScope for background work from ReferrerModule's
 * provideBackgroundCoroutineScope. get() delegates to the static method, which rejects a null
 * scope with a NullPointerException.
 */
package tv.twitch.android.shared.referrer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ReferrerModule_ProvideBackgroundCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final ReferrerModule module;

    public ReferrerModule_ProvideBackgroundCoroutineScopeFactory(ReferrerModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // The factory holds only the module and caches nothing. Whether one scope is reused across
        // calls is decided by the module method, not here.
        return provideBackgroundCoroutineScope(this.module);
    }

    public static ReferrerModule_ProvideBackgroundCoroutineScopeFactory create(ReferrerModule module) {
        return new ReferrerModule_ProvideBackgroundCoroutineScopeFactory(module);
    }

    public static CoroutineScope provideBackgroundCoroutineScope(ReferrerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideBackgroundCoroutineScope());
    }
}
