package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment;

/**
 * Provides the fragment's argument bundle; a null bundle from the module throws here.
 */
public final class AddEmailUpsellDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(AddEmailUpsellDialogFragmentModule addEmailUpsellDialogFragmentModule, AddEmailUpsellDialogFragment addEmailUpsellDialogFragment) {
        return Preconditions.checkNotNullFromProvides(addEmailUpsellDialogFragmentModule.provideArgs(addEmailUpsellDialogFragment));
    }
}
