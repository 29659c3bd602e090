package tv.twitch.android.shared.login.components.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment;

public final class PhoneNumberSignUpModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
    /**
     * The fragment is supplied as the DialogDismissDelegate; a null return from the module throws
     * a NullPointerException here.
     */
    public static DialogDismissDelegate provideDialogFragment(PhoneNumberSignUpModule phoneNumberSignUpModule, PhoneNumberSignUpFragment phoneNumberSignUpFragment) {
        return Preconditions.checkNotNullFromProvides(phoneNumberSignUpModule.provideDialogFragment(phoneNumberSignUpFragment));
    }
}
