/*
 * Fades a view in step with an elastic drag and runs a supplied action when the drag ends past the
 * dismiss distance. Each drag update either animates the view back to full opacity or sets its
 * alpha from the raw drag fraction.
 */
package tv.twitch.android.feature.stories.theatre.dragging

import android.view.View

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ElasticDragDismissViewFader(
  private val fadeView: View,
  private val dismissAction: () -> Unit,
) :
  ElasticDragDismissFrameLayout.ElasticDragDismissCallback() {
  companion object {}

  override fun onDrag(
    elasticOffset: Float,
    elasticOffsetPixels: Float,
    rawOffset: Float,
    rawOffsetPixels: Float,
  ) {
    // Zero pixels arrives on reset and when a drag reverses past its start, so the view returns to
    // full opacity over 200 ms.
    if (elasticOffsetPixels == 0f) {
      fadeView
        .animate()
        .alpha(1f)
        .setInterpolator(FastOutSlowInInterpolator())
        .setDuration(200L)
        .start()
    } else {
      // rawOffset is capped at 1, so alpha stays between 1 and 0.5; for example, 0.4 gives 0.8.
      fadeView.alpha = 1 - rawOffset * 0.5f
    }
  }

  override fun onDragDismissed() {
    dismissAction.invoke()
  }
}
