/*
 * WebView for headliner ads that remembers the pixel height of the last loaded ad and, on each
 * measure pass, sets the initial scale so the ad's height fits the measured view height.
 */
package tv.twitch.android.shared.headliner.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import tv.twitch.android.shared.display.ads.DisplayAdWebView

@SuppressLint("SetJavaScriptEnabled")
class HeadlinerAdWebView
constructor(
    context: Context,
    attrs: AttributeSet?,
    isInEditMode: Boolean
) : DisplayAdWebView(
    context,
    attrs,
    isInEditMode
) {
    private var adPixelHeight: Int? = null

    override fun loadHtmlContent(adHtml: String, pixelHeight: Int) {
        // This is stored before loading so later measure passes can compute a scale; it is null
        // until the first load, and then no scaling happens.
        this.adPixelHeight = pixelHeight
        super.loadHtmlContent(adHtml, pixelHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Scale the loaded ad so its height matches the measured view height
        adPixelHeight?.let { adPixelHeight ->
            val webViewHeight = MeasureSpec.getSize(heightMeasureSpec)
            // setInitialScale takes a percentage; a 250 px view showing a 500 px ad gives 50, and
            // any fraction is truncated by toInt.
            val scale = (webViewHeight.toFloat() / adPixelHeight) * 100
            setInitialScale(scale.toInt())
        }
    }
}
