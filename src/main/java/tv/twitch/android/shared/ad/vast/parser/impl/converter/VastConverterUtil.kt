/*
 * Converts VAST tracking events and transparency data into the app's ad models, for use by the
 * VAST converters. Both methods accept null input: convertTrackingEvents then yields an empty
 * list, and convertTransparencyInfo yields null.
 */
package tv.twitch.android.shared.ad.vast.parser.impl.converter

import tv.twitch.android.models.ads.SelectionSignals
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.vast.Vast2TrackingEvent
import tv.twitch.android.util.NullableUtils

object VastConverterUtil {
    /**
     * Each event's url becomes the tracking value and its eventName the event, keeping input
     * order.
     */
    fun convertTrackingEvents(trackingEvents: List<Vast2TrackingEvent>?): List<TrackingEvents.Tracking> {
        return trackingEvents?.map { trackingEvent ->
            TrackingEvents.Tracking(
                value = trackingEvent.url,
                event = trackingEvent.eventName
            )
        }.orEmpty()
    }

    fun convertTransparencyInfo(
        transparencyInfo: tv.twitch.android.shared.ads.models.vast.TransparencyInfo?
    ): TransparencyInfo? {
        // All required fields go through NullableUtils.ifNotNull, with location checked in a
        // nested call, so whether a result is built rests on that helper's null handling; a
        // missing version alone becomes 0.
        return transparencyInfo?.let { t ->
            NullableUtils.ifNotNull(
                t.advertiserId,
                t.campaignId,
                t.selectionSignals?.context,
                t.selectionSignals?.pastActivity
            ) { advertiserId, campaignId, context, pastActivity ->
                NullableUtils.ifNotNull(
                    t.selectionSignals?.location
                ) { location ->
                    TransparencyInfo(
                        version = t.version ?: 0,
                        advertiserId = advertiserId,
                        campaignId = campaignId,
                        selectionSignals = SelectionSignals(
                            context = context,
                            location = location,
                            pastActivity = pastActivity
                        )
                    )
                }
            }
        }
    }
}
