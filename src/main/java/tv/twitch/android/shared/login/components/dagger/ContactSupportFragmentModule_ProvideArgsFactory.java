package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment;

public final class ContactSupportFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ContactSupportFragmentModule contactSupportFragmentModule, ContactSupportFragment contactSupportFragment) {
        // The module's result goes through checkNotNullFromProvides, so a null Bundle from
        // provideArgs fails here with a NullPointerException instead of reaching consumers.
        return Preconditions.checkNotNullFromProvides(contactSupportFragmentModule.provideArgs(contactSupportFragment));
    }
}
