/*
 * Supplies RecapPortalParams for injection by reading them from a RecapPortalDialogFragment
 * through the module's provideRecapPortalParams method. The fragment itself comes from an injected
 * provider.
 */
package tv.twitch.android.feature.annual.recaps.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams;
import tv.twitch.android.feature.annual.recaps.webview.RecapPortalDialogFragment;

public final class RecapPortalDialogFragmentModule_ProvideRecapPortalParamsFactory implements Factory<RecapPortalParams> {
    private final RecapPortalDialogFragmentModule module;
    private final Provider<RecapPortalDialogFragment> dialogProvider;

    public RecapPortalDialogFragmentModule_ProvideRecapPortalParamsFactory(RecapPortalDialogFragmentModule module, Provider<RecapPortalDialogFragment> provider) {
        this.module = module;
        this.dialogProvider = provider;
    }

    public static RecapPortalParams provideRecapPortalParams(RecapPortalDialogFragmentModule recapPortalDialogFragmentModule, RecapPortalDialogFragment recapPortalDialogFragment) {
        // The module's result goes straight through Dagger's null check. A null params value
        // therefore fails here with a NullPointerException instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(recapPortalDialogFragmentModule.provideRecapPortalParams(recapPortalDialogFragment));
    }

    @Override // javax.inject.Provider
    public RecapPortalParams get() {
        // Each call fetches the fragment from dialogProvider and derives the params afresh, so a
        // fragment must be obtainable whenever params are requested.
        return provideRecapPortalParams(this.module, this.dialogProvider.get());
    }
}
