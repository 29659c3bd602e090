package tv.twitch.android.shared.in_feed_ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import tv.twitch.android.shared.display.ads.DisplayAdWebView

@SuppressLint("SetJavaScriptEnabled")
class InFeedAdWebView(
    context: Context,
    attrs: AttributeSet?,
    shouldUseBaseUrl: Boolean,
    private val shouldLimitAttachToWindowCalls: Boolean
) : DisplayAdWebView(
    context,
    attrs,
    shouldUseBaseUrl
) {
    private var adPixelHeight: Int? = null

    var hasRenderedOnce = false
        set

    /** Counts how many times [onAttachedToWindow] has been passed on to the parent class.
     */
    private var attachCountToWindowCount = 0

    // Keeps the ad's pixel height so the content can be scaled in [onMeasure].
    override fun loadHtmlContent(adHtml: String, pixelHeight: Int) {
        adPixelHeight = pixelHeight
        super.loadHtmlContent(adHtml, pixelHeight)
    }

    fun fireTrackingPixels() {
        evaluateJavascript("fireTrackingPixels();", null)
    }

    fun openAdClickThrough() {
        evaluateJavascript("onAdClicked();", null)
    }

    override fun onAttachedToWindow() {
        // When limiting is on, only the first attach reaches the parent class, and later attaches
        // are dropped. The count does not go up on calls that are dropped.
        if (attachCountToWindowCount == 0 || !shouldLimitAttachToWindowCalls) {
            super.onAttachedToWindow()
            ++attachCountToWindowCount
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The initial scale is a percentage of the measured height over the ad's pixel height. For
        // example, 500 / 250 * 100 gives 200. It only applies after loadHtmlContent has supplied a
        // height.
        adPixelHeight?.let {
            val calculatedScale =
                (MeasureSpec.getSize(heightMeasureSpec).toFloat() / it.toFloat()) * 100
            setInitialScale(calculatedScale.toInt())
        }
    }

    // Consumes every touch event on the ad view.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true stops touches from reaching the web view or passing through to views
        // behind it.
        return true
    }
}
