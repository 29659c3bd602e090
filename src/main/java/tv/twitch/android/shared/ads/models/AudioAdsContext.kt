/*
 * Holds an audio ads pod together with a current position, seconds played, the player audio level
 * and multi-format metadata. It writes them to a Parcel in a fixed order and reads them back
 * through its CREATOR.
 */
package tv.twitch.android.shared.ads.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.ads.MultiAdFormatMetadata

data class AudioAdsContext(
    val audioAdsPod: AudioAdsPod,
    val currentAdPosition: Int,
    val secondsPlayed: Int,
    val playerAudioLevel: Float,
    val multiAdFormatMetadata: MultiAdFormatMetadata
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The pod is written inline through its own writeToParcel, so the reader must call
     * AudioAdsPod.createFromParcel first, before the two ints and the float that follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        audioAdsPod.writeToParcel(parcel, flags)
        parcel.writeInt(currentAdPosition)
        parcel.writeInt(secondsPlayed)
        parcel.writeFloat(playerAudioLevel)
        parcel.writeParcelable(multiAdFormatMetadata, flags)
    }

    companion object CREATOR : Parcelable.Creator<AudioAdsContext> {
        override fun createFromParcel(parcel: Parcel): AudioAdsContext {
            return AudioAdsContext(
                audioAdsPod = AudioAdsPod.createFromParcel(parcel),
                currentAdPosition = parcel.readInt(),
                secondsPlayed = parcel.readInt(),
                playerAudioLevel = parcel.readFloat(),
                multiAdFormatMetadata = parcel.readParcelable(AudioAdsContext::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AudioAdsContext?> {
            return arrayOfNulls(size)
        }
    }
}
