package tv.twitch.android.shared.ui.cards.live

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.shared.ui.cards.R

/**
 * View that strokes a vertical gradient frame around its bounds and, when a drawable is
 * configured, fills a quarter circle in the bottom-right corner and draws the drawable over it.
 */
class GradientBorder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val colorAttributes = arrayOf(
        R.styleable.GradientBorder_gradientFirstColor,
        R.styleable.GradientBorder_gradientSecondColor,
        R.styleable.GradientBorder_gradientThirdColor,
        R.styleable.GradientBorder_gradientFourthColor
    )
    /**
     * Holds only the colors actually set in XML, in attribute order, so it has two to four
     * entries.
     */
    private var gradientColors: IntArray = IntArray(0)
    private var drawableAsset: Drawable? = null
    private var drawableSize = 0
    private var drawablePaddingRightDp = 0
    private var drawablePaddingBottomDp = 0

    private val borderPaint = Paint()
    private val borderRect = RectF()
    private val cutoutPaint = Paint()
    private val cutoutRect = RectF()
    private var gradientBorderWidthPx = 0
    private var borderGradient: LinearGradient? = null
    private var cutoutGradient: LinearGradient? = null

    init {
        // Attributes are read once here; later XML changes need a new view.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBorder)

        setGradientColorsFromXml(typedArray)
        setDrawablePropertiesFromXml(typedArray)
        // Read before the paint setup below, since the stroke width is copied from it.
        gradientBorderWidthPx = typedArray.getDimensionPixelSize(R.styleable.GradientBorder_borderWidth, 0)

        // Recycling must come after every read from the typed array.
        typedArray.recycle()

        with(borderPaint) {
            style = Paint.Style.STROKE
            strokeWidth = gradientBorderWidthPx.toFloat()
        }

        cutoutPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Border is drawn first so the cutout and drawable paint over its bottom-right corner.
        drawGradientBorder(canvas)

        drawableAsset?.let { drawable ->
            drawAndOffsetCutoutShape(canvas)
            applyDrawableAsset(canvas, drawable)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val finalWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val finalHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSizeAndState(finalWidth, widthMeasureSpec, 0),
            resolveSizeAndState(finalHeight, heightMeasureSpec, 0)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gradients span the full height, so they are rebuilt on every size change; before the
        // first size change the shaders are null.
        borderGradient = LinearGradient(0f, 0f, 0f, h.toFloat(), gradientColors, null, Shader.TileMode.CLAMP)
        // generate a second gradient to use for the cutout shape prior to applying it
        cutoutGradient = LinearGradient(0f, 0f, 0f, h.toFloat(), gradientColors, null, Shader.TileMode.CLAMP)
        borderPaint.shader = borderGradient
    }

    /**
     * Draws the gradient border around this component
     *
     * @param canvas the target canvas (controlled by onDraw)
     */
    private fun drawGradientBorder(canvas: Canvas) {
        // A stroke is centered on its path, so insetting by half the width keeps the whole border
        // inside the view, e.g. width 4px gives an inset of 2px.
        val inset = gradientBorderWidthPx / 2f
        borderRect.set(inset, inset, width - inset, height - inset)
        canvas.drawRect(borderRect, borderPaint)
    }

    /**
     * Draws a filled quarter circle in the bottom right corner of the component
     * (with the radius provided by getCutoutCircleRadius) to make room
     * for an asset that can be placed on top of the drawn shape
     *
     * @param canvas the target canvas (controlled by onDraw)
     */
    private fun drawAndOffsetCutoutShape(canvas: Canvas) {
        val circleX = width.toFloat()
        val circleY = height.toFloat()
        // The oval is centered on the bottom-right corner, so only its top-left quarter falls
        // inside the view.
        cutoutRect.set(circleX - getCutoutCircleRadius(), circleY - getCutoutCircleRadius(), circleX + getCutoutCircleRadius(), circleY + getCutoutCircleRadius())
        cutoutPaint.shader = cutoutGradient
        // Starting at 270 degrees and sweeping -90 degrees covers that top-left quarter; useCenter
        // true fills it as a wedge.
        canvas.drawArc(cutoutRect, 270f, -90f, true, cutoutPaint)
    }

    /**
     * Draws a given drawable in the bottom right corner of the GradientBorder component
     *
     * @param canvas the target canvas (controlled by onDraw)
     * @param drawable the drawable asset to draw into the GradientBorder
     */
    private fun applyDrawableAsset(canvas: Canvas, drawable: Drawable) {
        // Bounds are recomputed on every draw so the drawable follows size changes; despite the
        // names, the paddings hold pixel values.
        drawable.setBounds(
            width - drawablePaddingRightDp - drawableSize,
            height - drawablePaddingBottomDp - drawableSize,
            width - drawablePaddingRightDp,
            height - drawablePaddingBottomDp
        )
        drawable.draw(canvas)
    }

    /**
     * Looked up from resources on each call, four times per cutout draw.
     */
    private fun getCutoutCircleRadius(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.cutout_circle_radius).toFloat()
    }

    private fun setDrawableAsset(drawableAsset: Drawable?) {
        this.drawableAsset = drawableAsset
        triggerRedrawOfView()
    }

    private fun triggerRedrawOfView() {
        invalidate()
    }

    /**
     * Sets the colors for each of the four listed locations as specified in the xml
     *
     * @param typedArray the typed array of the retrieved XML colors
     */
    private fun setGradientColorsFromXml(typedArray: TypedArray) {
        // colors that were not set in the xml are skipped
        val colors = colorAttributes
            .filter { id -> typedArray.hasValue(id) }
            .map { id -> typedArray.getColor(id, 0) }

        // The check only passes when at least two colors were set.
        require(colors.size >= 2) {
            "GradientBorder requires a color selection in gradientFirstColor and gradientSecondColor."
        }
        gradientColors = colors.toIntArray()
    }

    /**
     * Sets the drawable asset and padding right/bottom/size details
     * as specified in the xml
     *
     * @param typedArray the typed array of the retrieved XML attributes
     */
    private fun setDrawablePropertiesFromXml(typedArray: TypedArray) {
        val drawableResource = typedArray.getResourceId(R.styleable.GradientBorder_drawableResource, -1)
        // -1 means the attribute is absent; the drawable may be set before the size and paddings
        // below are read, which is fine since they are only used when drawing.
        if (drawableResource >= 0) {
            setDrawableAsset(ContextCompat.getDrawable(context, drawableResource))
        }

        drawableSize = typedArray.getDimensionPixelSize(R.styleable.GradientBorder_drawableSize, 0)
        drawablePaddingRightDp = typedArray.getDimensionPixelSize(R.styleable.GradientBorder_drawablePaddingRight, 0)
        drawablePaddingBottomDp = typedArray.getDimensionPixelSize(R.styleable.GradientBorder_drawablePaddingBottom, 0)
    }
}
