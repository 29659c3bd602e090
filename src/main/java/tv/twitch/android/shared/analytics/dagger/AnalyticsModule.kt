/*
 * Dagger module that supplies analytics dependencies: Branch SDK singletons, the system
 * ActivityManager, the app session id tracker, and the pubsub and synthetic clock trackers built
 * on the shared AnalyticsTracker. Bindings marked @Singleton are created once per component; the
 * ActivityManager and synthetic clock tracker are unscoped, so each injection calls their provider
 * again.
 */
package tv.twitch.android.shared.analytics.dagger

import android.app.ActivityManager
import android.content.Context
import dagger.Module
import dagger.Provides
import io.branch.referral.Branch
import io.branch.referral.PrefHelper
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.AppSessionIdTracker
import tv.twitch.android.core.pubsub.IPubSubTracker
import tv.twitch.android.core.pubsub.ISyntheticClockTestTracker
import tv.twitch.android.shared.analytics.PubSubTracker
import tv.twitch.android.shared.analytics.SyntheticClockTestTracker

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideBranch(context: Context): Branch {
        return Branch.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideBranchPrefHelper(context: Context): PrefHelper = PrefHelper.getInstance(context)

    @Provides
    fun provideActivityManager(context: Context): ActivityManager {
        // Unscoped, so the system service is looked up again on each injection.
        return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    @Provides
    @Singleton
    fun provideAppSessionIdTracker(): AppSessionIdTracker = AppSessionIdTracker.getInstance()

    @Provides
    @Singleton
    fun provideGenericPubSubMessageReceiptTracker(analyticsTracker: AnalyticsTracker): IPubSubTracker {
        return PubSubTracker(
            analyticsTracker = analyticsTracker,
            messagesCountTrackingInterVal = PubSubTracker.TOPIC_MESSAGES_COUNT_TRACKING_INTERVAL,
            backgroundCoroutineScope = CoroutineScope(Dispatchers.IO)
        )
    }

    @Provides
    fun provideSyntheticClockTestTracker(analyticsTracker: AnalyticsTracker): ISyntheticClockTestTracker {
        return SyntheticClockTestTracker(analyticsTracker)
    }
}
