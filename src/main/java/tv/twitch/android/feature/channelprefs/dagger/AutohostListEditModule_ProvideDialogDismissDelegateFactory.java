package tv.twitch.android.feature.channelprefs.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment;

/**
 * Factory for the edit dialog's DialogDismissDelegate, built from the module and the fragment it
 * belongs to.
 */
public final class AutohostListEditModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogDismissDelegate(AutohostListEditModule autohostListEditModule, AutohostListEditDialogFragment autohostListEditDialogFragment) {
        // A null return from the module method fails here, so a null delegate never reaches the
        // graph.
        return Preconditions.checkNotNullFromProvides(autohostListEditModule.provideDialogDismissDelegate(autohostListEditDialogFragment));
    }
}
