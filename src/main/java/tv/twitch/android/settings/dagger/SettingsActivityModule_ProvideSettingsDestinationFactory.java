package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.settings.SettingsDestination;

public final class SettingsActivityModule_ProvideSettingsDestinationFactory implements Factory<SettingsDestination> {
    /**
     * Gets the settings destination from the hosting activity;
     * Preconditions.checkNotNullFromProvides throws if the module returns null.
     */
    public static SettingsDestination provideSettingsDestination(SettingsActivityModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsDestination(fragmentActivity));
    }
}
