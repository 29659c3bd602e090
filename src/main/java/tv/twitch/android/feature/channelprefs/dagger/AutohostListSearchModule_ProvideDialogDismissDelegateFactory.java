package tv.twitch.android.feature.channelprefs.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment;

/**
 * Factory for the search dialog's DialogDismissDelegate, built from the module and the search
 * dialog fragment.
 */
public final class AutohostListSearchModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogDismissDelegate(AutohostListSearchModule autohostListSearchModule, AutohostListSearchDialogFragment autohostListSearchDialogFragment) {
        // checkNotNullFromProvides throws if the module returns null, so consumers can rely on a
        // non-null delegate.
        return Preconditions.checkNotNullFromProvides(autohostListSearchModule.provideDialogDismissDelegate(autohostListSearchDialogFragment));
    }
}
