package tv.twitch.android.shared.subscriptions.dagger

import androidx.fragment.app.FragmentActivity

import dagger.Module
import dagger.Provides

import tv.twitch.android.shared.subscriptions.list.SubscriptionListAdapterBinder

@Module
class SubscriptionListFragmentModule {
    /**
     * The subscription list's sectioned adapter, built with the activity's strings for the
     * section headers.
     */
    @Provides
    fun providesAdapterBinder(activity: FragmentActivity): SubscriptionListAdapterBinder =
        SubscriptionListAdapterBinder.create(activity)
}
