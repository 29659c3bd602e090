/*
 * A display ad web view that forwards expandable-ad JavaScript events as view events and zooms its
 * page to fit the measured height. loadHtmlContent records the ad's pixel height and the display
 * resolution, and onMeasure uses both. No scale is set before content loads, and the zoom never
 * shrinks.
 */
package tv.twitch.android.shared.display.ads.theatre.leftthird

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import tv.twitch.android.app.core.Display
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.DisplayAdWebView
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdWebViewEvent
import tv.twitch.android.shared.display.ads.expandable.addExpandableAdJavascriptInterface

@SuppressLint("SetJavaScriptEnabled")
class LeftThirdWebView(context: Context, attrs: AttributeSet?, useBaseUrl: Boolean) :
    DisplayAdWebView(context, attrs, useBaseUrl) {

    private var adPixelHeight: Int? = null
    private val displayUtil: Display = Display()
    private var displayResolution: Display.Resolution? = null

    /**
     * Holds the largest scale percentage applied so far.
     */
    private var highestScale = 0

    init {
        // OnModalReady is ignored, and the other three events map one-to-one onto
        // DisplayAdViewDelegate view events.
        addExpandableAdJavascriptInterface(false) { event ->
            when (event) {
                is ExpandableAdWebViewEvent.OnFallbackUrlSet -> eventDispatcher.pushEvent(
                    DisplayAdViewDelegate.ViewEvent.OnFallbackUrlSet(event.url),
                )
                is ExpandableAdWebViewEvent.OnModalOpened -> eventDispatcher.pushEvent(
                    DisplayAdViewDelegate.ViewEvent.OpenModalClicked,
                )
                is ExpandableAdWebViewEvent.OnModalReady -> {}
                is ExpandableAdWebViewEvent.OnInitExperiments -> eventDispatcher.pushEvent(
                    DisplayAdViewDelegate.ViewEvent.OnExperimentDetermined(event.isExpandableAdExperimentEnabled),
                )
            }
        }
    }

    /**
     * A null resolution lets every measure pass. For example, on a display with width 2340 and
     * height 1080, a 1000 px height is 80 from the height and 1340 from the width, so it passes.
     */
    private fun areWidthAndheightCorrect(heightSpec: Int): Boolean {
        val height: Float = View.MeasureSpec.getSize(heightSpec).toFloat()

        // True when the measured height is closer to the display's height than to its width.
        return (
            displayResolution == null ||
                abs(height - displayResolution!!.height) < abs(height - displayResolution!!.width))
    }

    override fun loadHtmlContent(adHtml: String, adPixelHeight: Int) {
        this.adPixelHeight = adPixelHeight
        displayResolution = displayUtil.getResolutionOfDefaultDisplay(context)
        super.loadHtmlContent(adHtml, adPixelHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (areWidthAndheightCorrect(heightMeasureSpec)) {
            adPixelHeight?.let {
                val height: Float = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
                // The scale is a truncated percentage of the ad's pixel height. For example, a 600
                // px measure for a 250 px ad gives 240.
                val scale = (height / it * 100).toInt()
                if (scale > highestScale) {
                    highestScale = scale
                }
                // The highest scale is re-applied on every qualifying measure, even when a smaller
                // value was just computed, so a shrinking view never zooms the ad back out.
                setInitialScale(highestScale)
            }
        }
    }
}
