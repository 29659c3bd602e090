/*
 * A Dagger module adds one Gson TypeAdapterFactory to a multibound set, so that
 * ViewerMilestonePubSubUpdate JSON labelled "watch-streak" is read as its WatchStreak subtype.
 */
package tv.twitch.android.shared.watchstreaks.impl

import com.google.gson.TypeAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate

@Module
interface ViewerMilestoneTypeAdapterFactory {
    companion object {
        @Provides
        @ElementsIntoSet
        fun getFactories(): Set<TypeAdapterFactory> =
            setOf<TypeAdapterFactory>(
                RuntimeTypeAdapterFactory
                    .of(ViewerMilestonePubSubUpdate::class.java)
                    .registerSubtype(ViewerMilestonePubSubUpdate.WatchStreak::class.java, "watch-streak")
            )
    }
}
