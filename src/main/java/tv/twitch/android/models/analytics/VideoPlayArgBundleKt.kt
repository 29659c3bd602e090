/*
 * Wraps an optional VideoPlayArgBundle in a new Android Bundle; a null receiver gives an empty
 * Bundle.
 */
@file:JvmName("VideoPlayArgBundleKt")

package tv.twitch.android.models.analytics

import android.os.Bundle

fun VideoPlayArgBundle?.toBundle(): Bundle {
    return Bundle().apply {
        this@toBundle?.let {
            putParcelable("parcelablevideoPlayArgsBundle", it)
        }
    }
}
