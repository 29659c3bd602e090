/*
 * Turns a clip's spritesheet into one horizontal filmstrip Bitmap. Each subscription to
 * asObservable creates an instance and calls start, which passes the URL, frame count and frame
 * size from the raw status response to downloadBitmap. That method loads the sheet through Glide,
 * cuts it into frames row by row, and redraws the frames side by side. A null result surfaces as
 * an error in the Single.
 */
package tv.twitch.android.feature.clip.editor.edit_time

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Single
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.feature.clip.editor.R
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils

/**
 * A utility class for downloading the clip spritesheet from a ClipRawStatusResponse
 * and reporting it as a singular Bitmap in a RxJava Single wrapper
 */
class ClipEditorEditTimeBitmap(private val mContext: Context, private val mRawStatusResponse: ClipRawStatusResponse) {
    companion object {
        /**
         * All the work runs synchronously inside subscribe, so it occupies the subscribing thread,
         * including the blocking Glide get() below.
         */
        fun asObservable(context: Context, rawStatusResponse: ClipRawStatusResponse): Single<Bitmap> {
            return Single.create { subscriber ->
                val bitmap = ClipEditorEditTimeBitmap(context, rawStatusResponse).start()
                // A null bitmap becomes a RuntimeException. Both branches skip emitting once the
                // subscriber is disposed.
                if (bitmap == null) {
                    if (!subscriber.isDisposed) {
                        subscriber.tryOnError(
                            RuntimeException("Error fetching clip bitmap"))
                    }
                } else {
                    if (!subscriber.isDisposed) {
                        subscriber.onSuccess(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Cuts frameWidth x frameHeight tiles left to right, then moves down a row. It stops at the
     * image edge or after maxLoops tiles. For example, a 300x200 sheet with 100x100 frames and
     * maxLoops 5 yields tiles at (0,0), (100,0), (200,0), (0,100) and (100,100).
     */
    private fun parseSpritesheet(image: Bitmap?, frameHeight: Int, frameWidth: Int, maxLoops: Int): List<Bitmap> {
        val frames = ArrayList<Bitmap>()

        image ?: return frames

        var x = 0
        var y = 0
        var totalLoops = 0
        val width = image.width
        val height = image.height
        while (x < width && y < height && totalLoops < maxLoops) {
            try {
                // TODO: To reduce memory overhead, we might be able to slice the resulting bitmaps up differently.
                val bitmap = Bitmap.createBitmap(image, x, y, frameWidth, frameHeight)
                frames.add(bitmap)
            } catch (e: OutOfMemoryError) {
                // Only OutOfMemoryError is handled here; it is reported with the sheet size and
                // rethrown, not turned into null.
                CrashReporter.e(LogTag.CLIP_EDIT_BITMAP_PARSE_SPRITESHEET,
                    R.string.oom_bitmap_width_x_bitmap_height_y_throwable_z,
                    LogArg.Safe(image.width.toString()),
                    LogArg.Safe(image.height.toString()),
                    LogArg.Safe(e.toString())
                )
                throw e
            }

            x += frameWidth
            if (x >= width) {
                x = 0
                y += frameHeight
            }

            totalLoops++
        }
        return frames
    }

    /**
     * submit().get() blocks until the load completes. Hardware bitmaps are disallowed because they
     * cannot be drawn onto the software Canvas used later.
     */
    private fun getBitmapFromURL(src: String): Bitmap? {
        return try {
            Glide.with(mContext)
                .asBitmap()
                .apply(RequestOptions().disallowHardwareConfig())
                .load(src)
                .submit()
                .get()
        } catch (e: Exception) {
            // Any load failure is logged and becomes null, which yields an empty frame list and
            // then a null filmstrip.
            val errorMsg = e.localizedMessage ?: "getBitmapFromURL error"
            Logger.i(LogTag.CLIP_EDIT_BITMAP, errorMsg)
            null
        }
    }

    /**
     * Sizes the output from the first frame only. For example, five 100x100 frames give a 500x100
     * ARGB_8888 bitmap, with frame i drawn at x = 100*i. A null or empty list returns null.
     */
    private fun combineBitmap(imageList: List<Bitmap>?): Bitmap? {
        imageList?.let {
            if (imageList.size >= 1) {
                var x = 0
                val imageHeight = imageList[0].height
                val imageWidth = imageList[0].width

                val finalBitmap =
                    Bitmap.createBitmap(imageWidth * imageList.size, imageHeight, Bitmap.Config.ARGB_8888)

                val combinedCanvas = Canvas(finalBitmap)

                for (image in imageList) {
                    combinedCanvas.drawBitmap(image, x.toFloat(), 0f, null)
                    x += imageWidth
                }

                return finalBitmap
            }
        }
        return null
    }

    private fun downloadBitmap(url: String, numFrames: Int, frameHeight: Int, frameWidth: Int): Bitmap? {
        val bitmap = getBitmapFromURL(url)
        val bitmaps = parseSpritesheet(bitmap, frameHeight, frameWidth, numFrames)
        return combineBitmap(bitmaps)
    }

    private fun start(): Bitmap? {
        // The lambda receives the response's spritesheet URL, frame count, height and width, in
        // that order. A null from here makes asObservable emit an error.
        return NullableUtils.ifNotNull(
                mRawStatusResponse.rawMediaSpritesheetUrl,
                mRawStatusResponse.filmStripNumFrames,
                mRawStatusResponse.frameHeight,
                mRawStatusResponse.frameWidth
        ) { url, numFrames, frameHeight, frameWidth ->
            downloadBitmap(url, numFrames, frameHeight, frameWidth)
        }
    }
}
