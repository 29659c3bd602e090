package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment;

public final class ForgotPasswordPrivilegedUserFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ForgotPasswordPrivilegedUserFragmentModule forgotPasswordPrivilegedUserFragmentModule, ForgotPasswordPrivilegedUserFragment forgotPasswordPrivilegedUserFragment) {
        // A null Bundle from the module's provideArgs fails immediately here, not later in code
        // that uses the arguments.
        return Preconditions.checkNotNullFromProvides(forgotPasswordPrivilegedUserFragmentModule.provideArgs(forgotPasswordPrivilegedUserFragment));
    }
}
