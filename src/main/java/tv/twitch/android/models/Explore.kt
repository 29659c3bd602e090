/*
 * Defines the browse navigation root and six child tags, each built with a new Explore as its
 * parent and a name of the form browse#suffix. Each of the seven types uses the same Parcelable
 * scheme: writeToParcel writes the int 1, and the creator reads one int back and ignores it. The
 * root creator returns a new Explore, while each child creator returns the existing singleton.
 * Adding a child means repeating this write and read pair along with a @JvmField CREATOR.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Explore : NavTag(null, "browse"), NavRoot {
    
    /**
     * The companion's name makes Kotlin emit a static CREATOR field on Explore, which is what
     * Parcel lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Explore> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            readInt()
            // A new instance is returned, so code that relies on identity with the written Explore
            // will not match.
            Explore()
        }
        
        override fun newArray(size: Int) = arrayOfNulls<Explore?>(size)
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The int carries no state, but the matching creator must read exactly one int so later
        // reads from the same parcel stay aligned.
        out.writeInt(1)
    }
    
    @Keep
    object Categories : NavTag(Explore(), "browse#categories") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<Categories> = object : Parcelable.Creator<Categories> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                // Returning the existing singleton means identity checks against Categories still
                // hold after unparceling.
                Categories
            }
            
            override fun newArray(size: Int) = arrayOfNulls<Categories?>(size)
        }
    }
    
    @Keep
    object CategoryClips : NavTag(Explore(), "browse#category_clips") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<CategoryClips> = object : Parcelable.Creator<CategoryClips> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CategoryClips
            }
            
            override fun newArray(size: Int) = arrayOfNulls<CategoryClips?>(size)
        }
    }
    
    @Keep
    object CategoryLiveChannels : NavTag(Explore(), "browse#category_live") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<CategoryLiveChannels> = object : Parcelable.Creator<CategoryLiveChannels> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CategoryLiveChannels
            }
            
            override fun newArray(size: Int) = arrayOfNulls<CategoryLiveChannels?>(size)
        }
    }
    
    @Keep
    object CategoryVideos : NavTag(Explore(), "browse#category_videos") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<CategoryVideos> = object : Parcelable.Creator<CategoryVideos> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                CategoryVideos
            }
            
            override fun newArray(size: Int) = arrayOfNulls<CategoryVideos?>(size)
        }
    }
    
    @Keep
    object LiveChannels : NavTag(Explore(), "browse#live_channels") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<LiveChannels> = object : Parcelable.Creator<LiveChannels> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                LiveChannels
            }
            
            override fun newArray(size: Int) = arrayOfNulls<LiveChannels?>(size)
        }
    }
    
    @Keep
    object SearchResults : NavTag(Explore(), "browse#search_results") {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        @JvmField
        val CREATOR : Parcelable.Creator<SearchResults> = object : Parcelable.Creator<SearchResults> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt()
                SearchResults
            }
            
            override fun newArray(size: Int) = arrayOfNulls<SearchResults?>(size)
        }
    }
}
