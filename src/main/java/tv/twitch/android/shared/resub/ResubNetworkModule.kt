/*
 * Dagger module that picks which private callouts GraphQL fetcher the resub feature receives. A
 * named Boolean is true only in a debug build config whose commerce debug preferences enable the
 * fake resub anniversary. That flag then selects the debug fetcher instead of the real one. Both
 * fetchers are injected lazily, so only the chosen one is instantiated here.
 */
package tv.twitch.android.shared.resub

import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.resub.data.DebugPrivateCalloutsGqlFetcher
import tv.twitch.android.shared.resub.data.IPrivateCalloutsGqlFetcher
import tv.twitch.android.shared.resub.data.PrivateCalloutsGqlFetcher

@Module
interface ResubNetworkModule {
    companion object {
        /**
         * Because && short-circuits, the lazy preference file is fetched only when the debug
         * config check passes. In other builds it is never created.
         */
        @Provides
        @Named("isFakeResubAnniversaryEnabled")
        fun provideFakeResubAnniversaryEnabled(
            commerceDebugSharedPreferences: Lazy<CommerceDebugSharedPreferenceFile>
        ): Boolean =
            BuildConfigUtil.isDebugConfigEnabled() && commerceDebugSharedPreferences.get()
                .isDebugResubAnniversaryEnabled

        @Provides
        fun providePrivateCalloutsGqlFetcher(
            @Named("isFakeResubAnniversaryEnabled") isFakeCalloutsEnabled: Boolean,
            privateCalloutsDebugClient: Lazy<DebugPrivateCalloutsGqlFetcher>,
            privateCalloutsClient: Lazy<PrivateCalloutsGqlFetcher>
        ): IPrivateCalloutsGqlFetcher {
            return if (isFakeCalloutsEnabled) {
                privateCalloutsDebugClient.get()
            } else {
                privateCalloutsClient.get()
            }
        }
    }
}
