/*
 * Dagger module that picks the hype train data source and exposes the display router and style
 * provider through their generic DataUpdater and DataProvider interfaces.
 */
package tv.twitch.android.shared.hypetrain

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.shared.hypetrain.data.DebugHypeTrainDataSource
import tv.twitch.android.shared.hypetrain.data.HypeTrainDataSource
import tv.twitch.android.shared.hypetrain.data.IHypeTrainDataSource

@Module
class HypeTrainModule {
    @Provides
    fun provideDataSource(
        dataSource: HypeTrainDataSource,
        debugDataSource: DebugHypeTrainDataSource
    ): IHypeTrainDataSource {
        // The debug source is used only while its isDebugMode returns true; Dagger builds both
        // candidates and, with no scope, decides again on each provision.
        return if (!debugDataSource.isDebugMode()) dataSource else debugDataSource
    }

    @Provides
    fun provideHypeTrainDisplayActionDataUpdater(router: HypeTrainDisplayActionRouter): DataUpdater<HypeTrainDisplayActionRouter.HypeTrainDisplayAction> {
        return router
    }

    @Provides
    fun provideHypeTrainStyleProvider(hypeTrainStyleProvider: HypeTrainStyleProvider): DataProvider<HypeTrainStyle> {
        return hypeTrainStyleProvider
    }
}
