/*
 * Turns a Bundle into IgnoreReasonPresenter.IgnoreReasonParams: get() pulls the Bundle from its
 * provider and the module's provideDisplayName maps it to params that must not be null.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonPresenter;

public final class IgnoreReasonDialogModule_ProvideDisplayNameFactory implements Factory<IgnoreReasonPresenter.IgnoreReasonParams> {
    private final IgnoreReasonDialogModule module;
    /**
     * Source of the Bundle that the module reads; it is asked again on every get().
     */
    private final Provider<Bundle> bundleProvider;

    public IgnoreReasonDialogModule_ProvideDisplayNameFactory(IgnoreReasonDialogModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public IgnoreReasonPresenter.IgnoreReasonParams get() {
        return provideDisplayName(this.module, this.bundleProvider.get());
    }

    public static IgnoreReasonDialogModule_ProvideDisplayNameFactory create(IgnoreReasonDialogModule module, Provider<Bundle> bundleProvider) {
        return new IgnoreReasonDialogModule_ProvideDisplayNameFactory(module, bundleProvider);
    }

    public static IgnoreReasonPresenter.IgnoreReasonParams provideDisplayName(IgnoreReasonDialogModule instance, Bundle bundle) {
        // A null result from the module throws NullPointerException here, so callers never receive
        // null params.
        return Preconditions.checkNotNullFromProvides(instance.provideDisplayName(bundle));
    }
}
