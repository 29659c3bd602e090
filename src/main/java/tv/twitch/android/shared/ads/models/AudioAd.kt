/*
 * Models one audio ad and exposes its tracking pixel URLs through the PixelTrackable properties.
 * It converts whole seconds to a float duration and turns the optional companion click URL into a
 * list of zero or one element. Event pixels for the media and for the companion come from
 * filtering each TrackingEvents by event name, ignoring case. Parcelable support writes the fields
 * in a fixed order, and createFromParcel must read them back in that same order.
 */
package tv.twitch.android.shared.ads.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.util.RandomUtil

data class AudioAd(
    val adId: String,
    val durationSeconds: Int,
    val sourceUrl: String,
    private val mediaTrackingEvents: TrackingEvents,
    private val impressionTracking: List<String>,
    private val errorTracking: List<String>,
    val advertiser: String,
    val resourceUrl: String,
    val companionClickThroughUrl: String?,
    private val companionTrackingEvents: TrackingEvents,
    private val companionClickTrackingUrl: String?,
    // defaults to a random 32-character hexadecimal id
    val impressionId: String = RandomUtil.generateRandomHexadecimal32Characters(),
    val creativeId: String?,
    val podPosition: Int,
    val transparencyInfo: TransparencyInfo?
) : PixelTrackable, Parcelable {

    override val duration: Float
        get() = durationSeconds.toFloat()

    override val pixelTrackableAdId: String
        get() = adId

    override val pixelErrorUrls: List<String>
        get() = errorTracking

    override val pixelImpressionUrls: List<String>
        get() = impressionTracking

    override val pixelClickTrackingUrls: List<String>
        get() = companionClickTrackingUrl?.let { listOf(it) } ?: listOf()

    override fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        // Names are compared ignoring case, so an entry named "START" matches an event whose
        // trackingName is "start". No match gives an empty list, and several matches give all
        // their values in their original order.
        return mediaTrackingEvents.tracking.filter { event.trackingName.equals(it.event, true) }
            .map { it.value }
    }

    override fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return companionTrackingEvents.tracking.filter { event.trackingName.equals(it.event, true) }
            .map { it.value }
    }

    /**
     * This write order is the wire format, because createFromParcel reads the same sequence.
     * Adding, removing or reordering a write needs the matching change there. Both TrackingEvents
     * objects are written inline without a class name, which is why the reader calls
     * TrackingEvents.CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adId)
        parcel.writeInt(durationSeconds)
        parcel.writeString(sourceUrl)
        mediaTrackingEvents.writeToParcel(parcel, flags)
        parcel.writeStringList(impressionTracking)
        parcel.writeStringList(errorTracking)
        parcel.writeString(advertiser)
        parcel.writeString(resourceUrl)
        parcel.writeString(companionClickThroughUrl)
        companionTrackingEvents.writeToParcel(parcel, flags)
        parcel.writeString(companionClickTrackingUrl)
        parcel.writeString(impressionId)
        parcel.writeString(creativeId)
        parcel.writeInt(podPosition)
        // writeParcelable records a class name or a null marker, so a null transparencyInfo reads
        // back as null.
        parcel.writeParcelable(transparencyInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioAd> {
        override fun createFromParcel(parcel: Parcel): AudioAd {
            // Each !! read expects a value that was written as non-null, and a null at that
            // position throws NullPointerException. impressionId is read back from the parcel
            // rather than being generated again, so the id survives the round trip unchanged.
            return AudioAd(
                adId = parcel.readString()!!,
                durationSeconds = parcel.readInt(),
                sourceUrl = parcel.readString()!!,
                mediaTrackingEvents = TrackingEvents.CREATOR.createFromParcel(parcel),
                impressionTracking = parcel.createStringArrayList()!!,
                errorTracking = parcel.createStringArrayList()!!,
                advertiser = parcel.readString()!!,
                resourceUrl = parcel.readString()!!,
                companionClickThroughUrl = parcel.readString(),
                companionTrackingEvents = TrackingEvents.CREATOR.createFromParcel(parcel),
                companionClickTrackingUrl = parcel.readString(),
                impressionId = parcel.readString()!!,
                creativeId = parcel.readString(),
                podPosition = parcel.readInt(),
                transparencyInfo = parcel.readParcelable(AudioAd::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AudioAd?> {
            return arrayOfNulls(size)
        }
    }
}
