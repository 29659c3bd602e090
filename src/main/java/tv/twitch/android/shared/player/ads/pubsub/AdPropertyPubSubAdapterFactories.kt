/*
 * Supplies a Gson type adapter factory so AdPropertyRefreshEvent JSON is deserialized into its
 * concrete subclass.
 */
package tv.twitch.android.shared.player.ads.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.player.ads.pubsub.model.AdPropertyRefreshEvent

class AdPropertyPubSubAdapterFactories @Inject constructor() {
    /**
     * This is a getter, so each read builds a new set. pixel_tracking_update is the only
     * registered subtype label.
     */
    val factories: Set<TypeAdapterFactory> get() = setOf(
            RuntimeTypeAdapterFactory
                    .of(AdPropertyRefreshEvent::class.java)
                    .registerSubtype(
                            AdPropertyRefreshEvent.PixelTrackingUpdate::class.java,
                            "pixel_tracking_update"
                    )
    )
}
