/*
 * Forces the pager to a fixed height on tablet layouts and leaves the parent's height spec
 * unchanged elsewhere. The tablet check and the pixel height are computed once when the view is
 * built, so onMeasure only chooses between them.
 */
package tv.twitch.android.shared.firefly.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.pager.TwitchViewPager

class FireflyOnboardingViewPager(
    context: Context,
    attrs: AttributeSet,
) : TwitchViewPager(context, attrs) {

    private val isTablet: Boolean
    private val maxTabletHeight: Int

    init {
        val experience = Experience()
        isTablet = experience.shouldShowTabletUI(context)
        // Converts dp to pixels. For example, 600 dp at density 2.0 gives 1200 px, and toInt drops
        // any fractional pixel.
        maxTabletHeight = (SCALE_HEIGHT * context.resources.displayMetrics.density).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (isTablet) View.MeasureSpec.makeMeasureSpec(maxTabletHeight, View.MeasureSpec.EXACTLY) else heightMeasureSpec
        )
    }

    companion object {
        // Maximum pager height on tablets, in dp
        private const val SCALE_HEIGHT = 600
    }
}
