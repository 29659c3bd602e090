package tv.twitch.android.shared.creator.briefs.player.overlay.progressbars

import androidx.recyclerview.widget.GridLayoutManager
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsProgressBarsOverlayBinding
import tv.twitch.android.shared.creator.briefs.player.overlay.progressbars.CreatorBriefsPlayerOverlayProgressBarsPresenter.State

/**
 * View delegate for determining the progress step bars for creator briefs theatre
 */
class CreatorBriefsPlayerOverlayProgressBarsViewDelegate(
    private val binding: BriefsProgressBarsOverlayBinding
) : RxViewDelegate<State, ViewDelegateEvent>(binding.root) {

    init {
        // With no item animator, frequent progress updates redraw bars in place instead of
        // animating each change.
        binding.progressBarsRecyclerView.itemAnimator = null
    }

    /**
     * Does nothing if the layout manager is not a GridLayoutManager; setAdapter installs one.
     */
    private fun setGridSpanCount(spanCount: Int) {
        val gridLayoutManager = binding.progressBarsRecyclerView.layoutManager as? GridLayoutManager
        gridLayoutManager?.spanCount = spanCount
    }

    internal fun setAdapter(adapter: TwitchAdapter) {
        binding.progressBarsRecyclerView.layoutManager =
            GridLayoutManager(binding.progressBarsRecyclerView.context, 1)

        binding.progressBarsRecyclerView.adapter = adapter
    }

    /**
     * A span count below 1 makes GridLayoutManager throw, so an empty brief list keeps a span count of 1.
     */
    override fun render(state: State) {
        setGridSpanCount(state.numProgressBars.coerceAtLeast(1))
    }
}
