/*
 * Shows or hides the story loading view by switching the visibility of the binding's root view.
 */
package tv.twitch.android.feature.stories.theatre.loading

import androidx.core.view.isVisible

import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreLoadingViewBinding

class StoryLoadingViewDelegate(
  private val viewBinding: StoriesTheatreLoadingViewBinding,
) {
  fun hide() {
    // Setting isVisible to false makes the view GONE, so it also stops taking layout space.
    viewBinding.root.isVisible = false
  }

  fun show() {
    viewBinding.root.isVisible = true
  }
}
