/*
 * Hands the injection graph a DataProvider of StreamModel built by the StreamManagerFragmentModule
 * companion. With no inputs, get() forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.streams.StreamModel;

public final class StreamManagerFragmentModule_Companion_ProvideStreamModelDataProviderFactory implements Factory<DataProvider<StreamModel>> {
    /**
     * Each call asks the companion again, and a null provider raises a NullPointerException.
     */
    public static DataProvider<StreamModel> provideStreamModelDataProvider() {
        DataProvider<StreamModel> provideStreamModelDataProvider = StreamManagerFragmentModule.Companion.provideStreamModelDataProvider();
        Preconditions.checkNotNullFromProvides(provideStreamModelDataProvider);
        return provideStreamModelDataProvider;
    }

    @Override
    public DataProvider<StreamModel> get() {
        return provideStreamModelDataProvider();
    }
}
