package tv.twitch.android.feature.prime.linking.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment
import tv.twitch.android.models.primelinking.PrimeLinkingModel

@Module
class PrimeLinkingSubscribeFragmentModule {
    /**
     * The flag that PrimeLinkingSubscribeFragment.createArgs put in the fragment's arguments.
     */
    @Provides
    @Named("isPrimeSubAvailable")
    fun provideIsPrimeSubAvailable(fragment: PrimeLinkingSubscribeFragment): Boolean {
        return fragment.requireArguments().getBoolean("BooleanIsPrimeSubAvailable")
    }

    /**
     * The channel that PrimeLinkingRouterImpl put in the activity's intent; null when the linking
     * was started without one.
     */
    @Provides
    fun providePrimeLinkingModel(activity: FragmentActivity): PrimeLinkingModel? {
        return activity.intent.getParcelableExtra("ParcelablePrimeLinkingChannelModel")
    }
}
