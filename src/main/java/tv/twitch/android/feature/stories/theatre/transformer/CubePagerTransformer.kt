package tv.twitch.android.feature.stories.theatre.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubePagerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pivot on the edge shared with the neighbouring page so the pages turn like cube faces
        val pivotX: Float
        val pivotY: Float
        if (position < 0) {
            pivotX = page.width.toFloat()
            pivotY = page.height * 0.5f
        } else {
            pivotX = 0f
            pivotY = page.height * 0.5f
        }
        page.pivotX = pivotX
        page.pivotY = pivotY
        // Position runs from -1 (fully left) to 1 (fully right), so a page tilts at most 45
        // degrees; for example 0.5 gives 22.5.
        page.rotationY = 45 * position
    }
}
