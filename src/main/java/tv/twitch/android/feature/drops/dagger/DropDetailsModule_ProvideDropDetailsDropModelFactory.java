/*
 * Builds the DropDetailsModel by taking a Bundle from its provider and passing it to
 * DropDetailsModule.provideDropDetailsDropModel. A null model stops injection with a
 * NullPointerException from checkNotNullFromProvides, so code that receives the model can rely on
 * it being present.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.drops.DropDetailsModel;

public final class DropDetailsModule_ProvideDropDetailsDropModelFactory implements Factory<DropDetailsModel> {
    private final DropDetailsModule module;
    private final Provider<Bundle> bundleProvider;

    public static DropDetailsModule_ProvideDropDetailsDropModelFactory create(DropDetailsModule dropDetailsModule, Provider<Bundle> bundleProvider) {
        return new DropDetailsModule_ProvideDropDetailsDropModelFactory(dropDetailsModule, bundleProvider);
    }

    private DropDetailsModule_ProvideDropDetailsDropModelFactory(DropDetailsModule dropDetailsModule, Provider<Bundle> bundleProvider) {
        this.module = dropDetailsModule;
        this.bundleProvider = bundleProvider;
    }

    @Override // javax.inject.Provider
    public DropDetailsModel get() {
        // The Bundle is requested only when a model is needed. Nothing is stored, so every get()
        // makes a fresh module call.
        return provideDropDetailsDropModel(this.module, this.bundleProvider.get());
    }

    public static DropDetailsModel provideDropDetailsDropModel(DropDetailsModule dropDetailsModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(dropDetailsModule.provideDropDetailsDropModel(bundle));
    }
}
