package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.common.StreamSettings;

/**
 * Despite the method name, this supplies a DataProvider of StreamSettings.ConfigurablePlayer, not
 * a factory object; it takes only the module.
 */
public final class EmptyTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory implements Factory<DataProvider<StreamSettings.ConfigurablePlayer>> {
    public static DataProvider<StreamSettings.ConfigurablePlayer> provideStreamSettingsConfigurationFactory(EmptyTheatreDataModule emptyTheatreDataModule) {
        // The module result is null-checked; null throws here.
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideStreamSettingsConfigurationFactory());
    }
}
