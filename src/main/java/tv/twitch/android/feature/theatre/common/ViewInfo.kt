package tv.twitch.android.feature.theatre.common

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.bumptech.glide.signature.ObjectKey
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.shared.ui.elements.image.TransitionalImage

/**
 * Screen position and image metadata of a video thumbnail view.
 */
data class ViewInfo(
    // Image URL of the thumbnail.
    val thumbnailUrl: String? = null,
    // Optional x position of the view on screen in px.
    val x: Int = 0,
    // Optional y position of the view on screen in px, below the status bar.
    val y: Int = 0,
    // Optional width of the view in px.
    val width: Int = 0,
    // Optional image cache signature of the view.
    val cacheSignature: ObjectKey? = null,
    // Optional video aspect ratio.
    private val aspectRatio: Float? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here must match createFromParcel exactly, since Parcel reads are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnailUrl)
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeInt(width)
        dest.writeValue(cacheSignature)
        // A 1 or 0 flag precedes the float so that a null aspect ratio round-trips as null rather
        // than 0.
        aspectRatio?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewInfo> {
            override fun createFromParcel(parcel: Parcel) = ViewInfo(
                thumbnailUrl = parcel.readString(),
                x = parcel.readInt(),
                y = parcel.readInt(),
                width = parcel.readInt(),
                cacheSignature = parcel.readValue(ViewInfo::class.java.classLoader) as ObjectKey?,
                aspectRatio =
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<ViewInfo>(size)
        }

        fun fromVideoThumbnail(view: View): ViewInfo? {
            // Only an unobscured TransitionalImage yields info; any other view gives null.
            if (view is TransitionalImage && !view.isObscured) {
                // Determine initial top and left X/Y offsets for the view.
                val initialViewOffset = IntArray(2)
                // Screen coordinates include the status bar, so its height is subtracted from y;
                // for example, a screen top of 300 with a 63 px bar gives y = 237.
                view.getLocationOnScreen(initialViewOffset)
                val statusBarHeight = Utility.getStatusBarHeightInPixels(view.context)
                return ViewInfo(
                    thumbnailUrl = view.imageUrl,
                    x = initialViewOffset[0],
                    y = initialViewOffset[1] - statusBarHeight,
                    width = view.width,
                    cacheSignature = view.cacheSignature,
                    aspectRatio = AspectRatioUtils.getVideoAspectRatio(view.context)
                )
            }
            return null
        }
    }
}
