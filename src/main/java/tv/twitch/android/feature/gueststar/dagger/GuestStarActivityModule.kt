/*
 * Supplies the guest entry point and query option to the activity's graph by reading them straight
 * off the hosting activity.
 */
package tv.twitch.android.feature.gueststar.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.gueststar.GuestStarParticipationActivity
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint

@Module
class GuestStarActivityModule {
    @Provides
    fun provideGuestEntryPoint(activity: FragmentActivity): GuestStarGuestEntryPoint {
        // The cast throws ClassCastException if this module is installed for any activity other
        // than GuestStarParticipationActivity.
        return (activity as GuestStarParticipationActivity).entryPoint
    }

    @Provides
    fun provideQueryOption(activity: FragmentActivity): QueryOption {
        return (activity as GuestStarParticipationActivity).queryOption
    }
}
