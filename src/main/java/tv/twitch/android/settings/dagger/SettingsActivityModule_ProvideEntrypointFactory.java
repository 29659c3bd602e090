package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsActivityModule_ProvideEntrypointFactory implements Factory<String> {
    /**
     * Gets the entrypoint string from the activity; Preconditions.checkNotNullFromProvides throws
     * if the module returns null.
     */
    public static String provideEntrypoint(SettingsActivityModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntrypoint(fragmentActivity));
    }
}
