/*
 * Pairs loaded bitmaps with a completable that releases their image requests.
 */
package tv.twitch.android.shared.meow.helpers

import android.graphics.Bitmap
import io.reactivex.Completable

data class BitmapResult(val bitmaps: List<Bitmap>, val releaseCompletable: Completable)
