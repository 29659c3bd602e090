/*
 * Gives Dagger the stream summary fragment's launch arguments, using an empty bundle when the
 * fragment has none. From those arguments it derives the content name, an analytics medium label
 * and the stream's start and end dates.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Named
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime
import tv.twitch.android.util.CoreDateUtil

@Module
class CreatorAnalyticsStreamSummaryFragmentModule {

    @Provides
    fun provideArgs(fragment: CreatorAnalyticsStreamSummaryFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named("content")
    fun provideContentName(args: Bundle): String? {
        return args.getString("content")
    }

    @Provides
    @Named("medium")
    fun provideMediumName(args: Bundle, dateUtil: CoreDateUtil): String {
        // The push notification flag is checked first, so it wins when both flags are set. With
        // neither flag the medium falls back to the creator mode home label.
        return when {
            args.getBoolean("fromPushNotification", false) -> {
                "push_notification"
            }
            args.getBoolean("fromDeepLink", false) -> {
                "email_notification"
            }
            else -> {
                "creator_mode_home"
            }
        }
    }

    @Provides
    fun provideStreamTime(args: Bundle, dateUtil: CoreDateUtil): StreamTime {
        // A missing time key reads as 0, which becomes the epoch date.
        val startTime: Long =
            args.getLong("startTime")
        val endTime: Long =
            args.getLong("endTime")
        val startDate: Date = dateUtil.getDateFromMillis(startTime)
        val endDate: Date = dateUtil.getDateFromMillis(endTime)
        return StreamTime(startDate, endDate)
    }
}
