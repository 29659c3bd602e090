/*
 * Supplies the argument bundle for the compose-unban-request dialog. It takes a fragment from its
 * provider and passes it to the module's provideArgumentsBundle method, which builds the bundle.
 * The result is checked for null before it is returned. A null from the module therefore fails
 * here, as a NullPointerException, rather than later where the bundle is used. The instance get()
 * and the static provideArgumentsBundle share one path through the module.
 */
package tv.twitch.android.shared.chat.banned;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeUnbanRequestDialogModule_ProvideArgumentsBundleFactory implements Factory<ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle> {
    private final ComposeUnbanRequestDialogModule module;
    private final Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider;

    public ComposeUnbanRequestDialogModule_ProvideArgumentsBundleFactory(ComposeUnbanRequestDialogModule module, Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider) {
        this.module = module;
        this.composeUnbanRequestDialogFragmentProvider = composeUnbanRequestDialogFragmentProvider;
    }

    /**
     * Asks the fragment provider and the module again on every call and keeps nothing between
     * calls, so any reuse of a bundle depends on how those are scoped.
     */
    @Override
    public ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle get() {
        return provideArgumentsBundle(this.module, this.composeUnbanRequestDialogFragmentProvider.get());
    }

    public static ComposeUnbanRequestDialogModule_ProvideArgumentsBundleFactory create(ComposeUnbanRequestDialogModule module, Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider) {
        return new ComposeUnbanRequestDialogModule_ProvideArgumentsBundleFactory(module, composeUnbanRequestDialogFragmentProvider);
    }

    /**
     * Serves callers that already hold the module and the fragment. checkNotNullFromProvides
     * throws NullPointerException if the module returns null.
     */
    public static ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle provideArgumentsBundle(ComposeUnbanRequestDialogModule composeUnbanRequestDialogModule, ComposeUnbanRequestDialogFragment composeUnbanRequestDialogFragment) {
        return Preconditions.checkNotNullFromProvides(composeUnbanRequestDialogModule.provideArgumentsBundle(composeUnbanRequestDialogFragment));
    }
}
