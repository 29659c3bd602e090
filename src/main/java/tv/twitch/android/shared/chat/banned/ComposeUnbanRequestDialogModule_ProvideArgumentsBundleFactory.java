package tv.twitch.android.shared.chat.banned;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeUnbanRequestDialogModule_ProvideArgumentsBundleFactory implements Factory<ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle> {
    public static ComposeUnbanRequestDialogFragment.FragmentArgumentsBundle provideArgumentsBundle(ComposeUnbanRequestDialogModule composeUnbanRequestDialogModule, ComposeUnbanRequestDialogFragment composeUnbanRequestDialogFragment) {
        // Fails fast with a NullPointerException if the module method returns null, so the
        // fragment never gets a null arguments bundle.
        return Preconditions.checkNotNullFromProvides(composeUnbanRequestDialogModule.provideArgumentsBundle(composeUnbanRequestDialogFragment));
    }
}
