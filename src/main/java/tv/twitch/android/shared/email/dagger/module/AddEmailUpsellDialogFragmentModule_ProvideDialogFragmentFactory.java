package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment;

/**
 * Exposes the upsell dialog fragment as its DialogDismissDelegate; a null result throws instead of
 * being injected.
 */
public final class AddEmailUpsellDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogFragment(AddEmailUpsellDialogFragmentModule addEmailUpsellDialogFragmentModule, AddEmailUpsellDialogFragment addEmailUpsellDialogFragment) {
        return Preconditions.checkNotNullFromProvides(addEmailUpsellDialogFragmentModule.provideDialogFragment(addEmailUpsellDialogFragment));
    }
}
