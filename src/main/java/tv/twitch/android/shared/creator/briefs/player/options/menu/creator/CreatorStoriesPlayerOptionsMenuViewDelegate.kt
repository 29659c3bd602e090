/*
 * Binds the creator's story options bottom sheet. Clicks on the delete and download rows become
 * view events for the presenter. Each rendered state sets whether the download row is visible and
 * starts or stops a repeating fade pulse that shows a download is in progress. The pulse is a
 * runnable that reposts itself on the download row, so both starting and stopping clear its
 * pending callbacks first.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.creator

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.options.menu.databinding.CreatorStoriesPlayerOptionsMenuBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CreatorStoriesPlayerOptionsMenuViewDelegate(
    private val binding: CreatorStoriesPlayerOptionsMenuBinding,
    internal val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate,
) : RxViewDelegate<CreatorStoriesPlayerOptionsMenuPresenter.State, CreatorStoriesPlayerOptionsMenuViewDelegate.ViewEvent>(binding.root) {

    init {
        binding.optionDeleteStory.setOnClickListener {
            pushEvent(ViewEvent.DeleteClicked)
        }
        binding.optionDownloadStory.setOnClickListener {
            pushEvent(ViewEvent.DownloadClicked)
        }
    }

    // Pulses the download row (fade out, then back in) and repeats while a download is in progress
    private var downloadAnimationRunnable: Runnable = object : Runnable {
        override fun run() {
            binding.optionDownloadStory.animate().alpha(0.0f).setDuration(500).withEndAction {
                binding.optionDownloadStory.animate().alpha(1.0f).setDuration(500)
            }
            // Reposts itself every 1500 ms: a 500 ms fade out plus a 500 ms fade in leaves 500 ms
            // at full opacity before the next pulse.
            binding.optionDownloadStory.postDelayed(this, 1500)
        }
    }

    private fun startDownloadAnimation() {
        // Clearing the pending run first stops repeated downloading renders from stacking several
        // loops; each such render restarts the pulse at once.
        binding.optionDownloadStory.removeCallbacks(downloadAnimationRunnable)
        downloadAnimationRunnable.run()
    }

    private fun stopDownloadAnimation() {
        binding.optionDownloadStory.removeCallbacks(downloadAnimationRunnable)
        binding.optionDownloadStory.alpha = 1f
    }

    override fun render(state: CreatorStoriesPlayerOptionsMenuPresenter.State) {
        binding.optionDownloadStory.visibilityForBoolean(state.showDownloadOption)
        if (state.isDownloading) {
            startDownloadAnimation()
        } else {
            stopDownloadAnimation()
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object DeleteClicked : ViewEvent()
        object DownloadClicked : ViewEvent()
    }

    companion object
}
