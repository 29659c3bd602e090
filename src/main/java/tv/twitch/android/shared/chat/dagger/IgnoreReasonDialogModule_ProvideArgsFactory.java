/*
 * Produces the argument Bundle for the ignore reason dialog by taking the fragment from
 * fragmentProvider and passing it to the module, which derives the Bundle. A null result throws a
 * NullPointerException. The fragment is resolved on every get() rather than at construction, so
 * the factory can exist before the fragment does.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment;

public final class IgnoreReasonDialogModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * Consulted only inside get(), once per call.
     */
    private final Provider<IgnoreReasonDialogFragment> fragmentProvider;
    /**
     * Not null-checked here; a null module fails only when get() is invoked.
     */
    private final IgnoreReasonDialogModule module;

    public IgnoreReasonDialogModule_ProvideArgsFactory(IgnoreReasonDialogModule module, Provider<IgnoreReasonDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static IgnoreReasonDialogModule_ProvideArgsFactory create(IgnoreReasonDialogModule module, Provider<IgnoreReasonDialogFragment> fragmentProvider) {
        return new IgnoreReasonDialogModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * Static entry point for callers that already hold the module and fragment; the non-null check
     * still applies.
     */
    public static Bundle provideArgs(IgnoreReasonDialogModule module, IgnoreReasonDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
    }
}
