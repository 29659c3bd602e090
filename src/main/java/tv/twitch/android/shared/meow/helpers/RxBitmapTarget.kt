package tv.twitch.android.shared.meow.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * This is a util class to help make the glide loading a little easier. It allows the fetching of a
 * glide loaded image via reactive methods.
 */
internal class RxBitmapTarget(size: Int) : CustomTarget<Bitmap>(size, size) {

    /**
     * A SingleSubject keeps its value, so observers that subscribe after the load finished still
     * receive the bitmap.
     */
    private val bitmapSingle: SingleSubject<Bitmap> = SingleSubject.create()

    fun bitmapObserver(): Single<Bitmap> = bitmapSingle

    fun releaseCompletable(context: Context): Completable =
        Completable.create { emitter ->
            Glide.with(context).clear(this)
            emitter.onComplete()
        }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Only the first success reaches observers; a later call on an already completed
        // SingleSubject is ignored.
        this.bitmapSingle.onSuccess(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        this.bitmapSingle.onError(IllegalStateException("Image load failed"))
    }

    /**
     * Nothing is held here besides the subject, so there is nothing to drop when Glide clears the
     * target.
     */
    override fun onLoadCleared(drawable: Drawable?) {}
}
