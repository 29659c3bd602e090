/*
 * Models a list of tracking entries, each a value and event string pair, that can be passed
 * through Android Parcels. TrackingEvents writes its entry count and then each Tracking's two
 * strings. Its Creator reads the count back and rebuilds that many Tracking objects in the same
 * order, so the write and read layouts must stay in step. Event names each tracking event together
 * with the string it maps to.
 */
package tv.twitch.android.shared.ads.models.sdk

import android.os.Parcel
import android.os.Parcelable

data class TrackingEvents(val tracking: MutableList<TrackingEvents.Tracking> = mutableListOf()) : Parcelable {
    /**
     * The parcel layout is an Int count followed by each entry's value and event, so two entries
     * write 2, v1, e1, v2, e2.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tracking.size)
        tracking.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<TrackingEvents> {
        override fun createFromParcel(parcel: Parcel): TrackingEvents {
            val trackingList = mutableListOf<Tracking>()

            val count = parcel.readInt()
            // A count of zero yields an empty list.
            for (i in 0 until count) {
                val tracking = Tracking.CREATOR.createFromParcel(parcel)
                trackingList.add(tracking)
            }

            return TrackingEvents(trackingList)
        }

        override fun newArray(size: Int): Array<TrackingEvents?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingEvents> = Creator()
    }

    data class Tracking(val value: String, val event: String) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
            out.writeString(event)
        }

        override fun describeContents() = 0

        override fun toString(): String = "$event - $value"

        class Creator : Parcelable.Creator<Tracking> {
            /**
             * Reads value before event to match writeToParcel; a null string read here fails on
             * the !! assertion.
             */
            override fun createFromParcel(parcel: Parcel) =
                Tracking(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tracking> = Creator()
        }
    }

    /**
     * Most names are camelCase, but the two buffering names are upper-case and
     * VERIFICATION_FAILURE starts with a capital.
     */
    sealed class Event(val trackingName: String) {
        object IMPRESSION : Event("impression")
        object CREATIVE_VIEW : Event("creativeView")
        object START : Event("start")
        object FIRST_QUARTILE : Event("firstQuartile")
        object MIDPOINT : Event("midpoint")
        object THIRD_QUARTILE : Event("thirdQuartile")
        object COMPLETE : Event("complete")
        object CLICK_THROUGH : Event("clickThrough")
        object MUTE : Event("mute")
        object PAUSE : Event("pause")
        object RESUME : Event("resume")
        object BUFFERING_START : Event("BUFFERING_START")
        object BUFFERING_END : Event("BUFFERING_END")
        object LOADING : Event("loading")
        object ERROR : Event("error")
        object UNMUTE : Event("unmute")
        object CLOSE : Event("close")
        object VERIFICATION_FAILURE : Event("VerificationFailure")

        //distinguishes companion clicks from primary (instream) clicks; both use the same 'clickThrough' event
        data class COMPANION_CLICK_THROUGH(val url: String?) : Event("clickThrough")
        /**
         * Shares "creativeView" with CREATIVE_VIEW, so only the object type tells a companion view
         * from a primary one.
         */
        object COMPANION_CREATIVE_VIEW : Event("creativeView")
    }
}
