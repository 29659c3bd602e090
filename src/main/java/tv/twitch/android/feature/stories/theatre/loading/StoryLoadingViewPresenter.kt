/*
 * Forwards show and hide requests to a loading view delegate; until attach is called, both calls
 * do nothing.
 */
package tv.twitch.android.feature.stories.theatre.loading

import javax.inject.Inject

class StoryLoadingViewPresenter @Inject constructor() {

  private var storyLoadingViewDelegate: StoryLoadingViewDelegate? = null

  /**
   * A later attach replaces the earlier delegate.
   */
  fun attach(viewDelegate: StoryLoadingViewDelegate) {
    this.storyLoadingViewDelegate = viewDelegate
  }

  fun hide() {
    storyLoadingViewDelegate?.hide()
  }

  fun show() {
    storyLoadingViewDelegate?.show()
  }
}
