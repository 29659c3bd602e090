package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment;

/**
 * Provides the dialog's dismiss delegate from the ignore-reason fragment passed in, so the
 * presenter can close the dialog.
 */
public final class IgnoreReasonDialogModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogFragment(IgnoreReasonDialogModule instance, IgnoreReasonDialogFragment fragment) {
        // A null from the module method throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideDialogFragment(fragment));
    }
}
