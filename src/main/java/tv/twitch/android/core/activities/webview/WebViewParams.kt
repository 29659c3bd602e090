/*
 * Carries the URL, optional toolbar title and auth flag through the launch intent as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: url, title, then the flag as
 * an int.
 */
package tv.twitch.android.core.activities.webview

import android.os.Parcel
import android.os.Parcelable

data class WebViewParams(val url: String, val title: String?, val shouldAuth: Boolean) : Parcelable {
    class Creator : Parcelable.Creator<WebViewParams> {
        override fun createFromParcel(source: Parcel): WebViewParams =
            WebViewParams(source.readString()!!, source.readString(), source.readInt() != 0)
        override fun newArray(size: Int): Array<WebViewParams?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WebViewParams> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(title)
        writeInt((if (shouldAuth) 1 else 0))
    }
}
