/*
 * Banner ad web view that remembers the pixel height of the last ad it loaded, so that its measure
 * pass can set the page's initial zoom from that height.
 */
package tv.twitch.android.shared.display.ads.theatre.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import tv.twitch.android.shared.display.ads.DisplayAdWebView

@SuppressLint("SetJavaScriptEnabled")
class BannerDisplayAdWebView(
    context: Context,
    attributeSet: AttributeSet?,
    shouldUseBaseUrl: Boolean
) : DisplayAdWebView(context, attributeSet, shouldUseBaseUrl) {

    private var adPixelHeight: Int? = null

    override fun loadHtmlContent(adHtml: String, pixelHeight: Int) {
        // Saved before the base load runs. It stays null until the first load, so any measure
        // before then skips scaling.
        adPixelHeight = pixelHeight
        super.loadHtmlContent(adHtml, pixelHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scale the ad so its pixel height fills the measured height
        adPixelHeight?.let {
            // Percentage scale taken from the height spec's size: a 150 px spec over a 50 px ad
            // gives 3.0 × 100 = 300.
            val width = MeasureSpec.getSize(heightMeasureSpec)
            setInitialScale(width.toFloat().div(it).times(100).toInt())
        }
    }

}
