/*
 * Exposes the schedule management fragment's arguments and tracking values: a fixed screen name,
 * plus content and medium strings read from the arguments.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment

@Module
class ScheduleManagementFragmentModule {
    @Provides
    fun provideBundle(fragment: ScheduleManagementFragment) = fragment.arguments ?: Bundle()

    @Provides
    @Named
    fun provideTrackingScreenName(bundle: Bundle) = "my_schedule"

    @Provides
    @Named("CONTENT")
    fun provideTrackingContent(bundle: Bundle): String? = bundle.getString("content")

    @Provides
    @Named("MEDIUM")
    fun provideTrackingMedium(bundle: Bundle): String? = bundle.getString("medium")
}
