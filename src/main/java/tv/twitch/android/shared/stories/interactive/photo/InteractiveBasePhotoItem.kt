/*
 * Shows the story's background photo inside its parent and sizes it to fill either the parent's
 * width or its height, keeping the image's aspect ratio. The parent's size is read once, after a
 * layout pass. The chosen mode then becomes a layout size and a centered position. A bitmap that
 * arrives before the parent is measured waits in pendingImageBitmap until that layout finishes. A
 * double tap either toggles the fit mode or animates a moved photo back to its fitted place, and
 * each resize resets the base layer's position, scale, rotation and bounds.
 */
package tv.twitch.android.shared.stories.interactive.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import tv.twitch.android.app.core.getParentView
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType

class InteractiveBasePhotoItem(
    private val imageView: ImageView,
    private var imageUri: Uri
) : InteractiveBaseLayer(
    imageView, InteractiveItem.InteractiveItemInfo(
        RectF(
            imageView.left.toFloat(),
            imageView.top.toFloat(),
            imageView.right.toFloat(),
            imageView.bottom.toFloat()
        )
    )
) {
    enum class ScaleMode {
        FitWidth, FitHeight;

        fun toggle(): ScaleMode = when (this) {
            FitWidth -> FitHeight
            FitHeight -> FitWidth
        }
    }

    private var scaleMode: ScaleMode = ScaleMode.FitWidth
    private var pendingImageBitmap: Bitmap? = null
    private var imageAspectRatio = 0f
    private var parentAspectRatio = 0f
    private val itemType get() = InteractiveItemType.Photo(imageUri)
    override val type: InteractiveItemType
        get() = itemType

    private var parentWidth: Int = 0
    private var parentHeight: Int = 0

    /**
     * If the photo still sits exactly where the current mode places it, the tap switches mode.
     * Otherwise the mode is kept and the photo animates back to that mode's fitted layout.
     */
    override fun handleDoubleTap() {
        setHasBeenManipulated(true)
        if (!photoChangedByUser()) {
            scaleMode = scaleMode.toggle()
        }
        applyScaleMode(true)
    }

    private fun photoChangedByUser(): Boolean {
        // Uses exact float comparison against the centered position the current mode would
        // produce.
        return scale != 1f || rotation() != 0f || view.x != viewXForScaleMode() || view.y != viewYForScaleMode()
    }

    /**
     * Worked example: with a 1000x2000 parent (ratio 0.5) and a 1600x900 image (ratio about
     * 1.778), FitWidth gives 1000x562 and FitHeight gives 3555x2000. The off-axis dimension is
     * truncated to an Int.
     */
    private fun applyScaleMode(resetRequired: Boolean) {
        val (width, height) = when (scaleMode) {
            ScaleMode.FitWidth -> {
                Pair(parentWidth, (parentHeight * (parentAspectRatio / imageAspectRatio)).toInt())
            }

            ScaleMode.FitHeight -> {
                Pair((parentWidth * (imageAspectRatio / parentAspectRatio)).toInt(), parentHeight)
            }
        }

        // A reset animates there first; otherwise the new size and centered position are applied
        // directly.
        if (resetRequired) {
            resetView(width, height)
        } else {
            setViewTransform(
                width,
                height,
                x = (parentWidth / 2f) - (width / 2f),
                y = (parentHeight / 2f) - (height / 2f)
            )
        }
    }

    private fun viewXForScaleMode(): Float {
        val width = when (scaleMode) {
            ScaleMode.FitWidth -> parentWidth
            ScaleMode.FitHeight -> (parentWidth * (imageAspectRatio / parentAspectRatio)).toInt()
        }
        return (parentWidth / 2f) - (width / 2f)
    }

    private fun viewYForScaleMode(): Float {
        val height = when (scaleMode) {
            ScaleMode.FitWidth -> (parentHeight * (parentAspectRatio / imageAspectRatio)).toInt()
            ScaleMode.FitHeight -> parentHeight
        }
        return (parentHeight / 2f) - (height / 2f)
    }

    // Animates toward the target size, then applies the real layout size once the animation ends.
    private fun resetView(newWidth: Int, newHeight: Int) {
        // The same factor is used for scaleY, so the animated image keeps its proportions while it
        // grows or shrinks toward the target width.
        val scaleX = newWidth.toFloat() / imageView.width
        // x and y center the view at its current layout size, because scaling works about the
        // view's center and the layout size changes only after the animation.
        val translationX = (parentWidth / 2f) - (imageView.width / 2)
        val translationY = (parentHeight / 2f) - (imageView.height / 2)
        val newTranslationX = (parentWidth / 2f) - (newWidth / 2f)
        val newTranslationY = (parentHeight / 2f) - (newHeight / 2f)

        imageView
            .animate()
            .scaleX(scaleX)
            .scaleY(scaleX)
            .rotation(0f)
            .x(translationX)
            .y(translationY)
            .setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setViewTransform(newWidth, newHeight, newTranslationX, newTranslationY)
                }
            })
    }

    /**
     * A new layout size takes effect only after the next layout pass, so position, scale, rotation
     * and bounds are written inside a layout listener.
     */
    private fun setViewTransform(newWidth: Int, newHeight: Int, x: Float, y: Float) {
        imageView.layoutParams = FrameLayout.LayoutParams(newWidth, newHeight)
        imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot: removed on the first callback, so later layouts do not reset the
                // user's transform.
                v.removeOnLayoutChangeListener(this)

                setPosition(x, y)
                setScale(1f)
                setRotation(0f)

                info.bounds = RectF(x, y, newWidth + x, newHeight + y)

                // A bitmap that was held back until the parent was measured is shown only now,
                // once the view has its fitted size.
                pendingImageBitmap?.let {
                    imageView.setImageBitmap(it)
                    pendingImageBitmap = null
                }
            }
        })
        imageView.requestLayout()
    }

    /**
     * Limits on how far the user can resize the photo: from 0.1% up to 20 times the parent's size
     * in each dimension.
     */
    override fun maxWidth() = parentWidth * 20f
    override fun maxHeight() = parentHeight * 20f
    override fun minWidth() = parentWidth * 0.001f
    override fun minHeight() = parentHeight * 0.001f


    /**
     * Waits for the next layout of the view so the parent's size can be read before the initial
     * fit mode is applied.
     */
    override fun updateBoundsInfo() {
        interactiveView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                initializeParentViewInfo()
                setInitialScaleMode()
            }
        })
    }

    fun setImageBitmap(bitmap: Bitmap, uri: Uri) {
        initializeImageInfo(bitmap)
        this.imageUri = uri
        // A parent ratio of zero means the parent has not been measured yet, so the bitmap is held
        // until the layout listener runs.
        if (parentAspectRatio == 0f) {
            pendingImageBitmap = bitmap
            updateBoundsInfo()
        } else {
            imageView.setImageBitmap(bitmap)
            setInitialScaleMode()
        }
    }

    private fun initializeImageInfo(bitmap: Bitmap) {
        imageAspectRatio = bitmap.width.toFloat() / bitmap.height
    }

    private fun initializeParentViewInfo() {
        // Keeps the first non-zero measurement. The ratio is set only when both sides are
        // positive, so an unmeasured parent leaves it at zero.
        if (parentWidth == 0 || parentHeight == 0) {
            parentWidth = imageView.getParentView()?.width ?: 0
            parentHeight = imageView.getParentView()?.height ?: 0
            if (parentWidth > 0 && parentHeight > 0) {
                parentAspectRatio = parentWidth.toFloat() / parentHeight
            }
        }
    }

    private fun setInitialScaleMode() {
        // Landscape or square images fill the width; portrait images fill the height.
        scaleMode = if (imageAspectRatio >= 1) ScaleMode.FitWidth else ScaleMode.FitHeight
        applyScaleMode(false)
    }

    companion object
}
