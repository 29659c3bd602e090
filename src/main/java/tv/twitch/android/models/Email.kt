/*
 * Defines the email navigation root and three child tags, each passing a newly built Email as its
 * parent and a lowercase name to NavTag. All four types share one Parcelable scheme: writeToParcel
 * writes the int 1, and the matching creator reads one int and ignores it. After a round trip the
 * root comes back as a new Email instance, while each child comes back as the same singleton
 * object.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Email : NavTag(null, "email"), NavRoot {
    
    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Email, which is the
     * form Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Email> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Consumes the int that writeToParcel wrote, so later reads from the same parcel stay
            // aligned.
            readInt()
            Email()
        }
        
        override fun newArray(size: Int) = arrayOfNulls<Email?>(size)
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    
    @Keep
    object Clip : NavTag(Email(), "clip") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<Clip> = object : Parcelable.Creator<Clip> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                Clip
            }
            
            override fun newArray(size: Int) = arrayOfNulls<Clip?>(size)
        }
    }
    
    @Keep
    object LiveUp : NavTag(Email(), "liveup") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<LiveUp> = object : Parcelable.Creator<LiveUp> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                LiveUp
            }
            
            override fun newArray(size: Int) = arrayOfNulls<LiveUp?>(size)
        }
    }
    
    @Keep
    object Video : NavTag(Email(), "video") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                Video
            }
            
            override fun newArray(size: Int) = arrayOfNulls<Video?>(size)
        }
    }
}
