/*
 * Lays out the creator stream preview screen: a player container, an offline banner, and the
 * overlay, whose view delegate is built from the nested binding. Each render reapplies constraints
 * for the current orientation, then swaps the banner and the player by preview state. It also
 * rebinds the two buttons so they push OpenStreamManager or OpenEditStreamInfo, and keeps the
 * screen on only while Live. A configuration change reapplies the constraints as well.
 */
package tv.twitch.android.shared.creator.stream.preview

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.creator.stream.preview.databinding.StreamPreviewLayoutBinding
import tv.twitch.android.shared.creator.stream.preview.network.OfflineBannerResponse

class CreatorStreamPreviewViewDelegate(
    private val binding: StreamPreviewLayoutBinding,
    private val experience: Experience
) : RxViewDelegate<CreatorStreamPreviewPresenter.State, CreatorStreamPreviewViewDelegate.Event>(binding.root) {

    sealed class Event : ViewDelegateEvent {
        object OpenStreamManager : Event()
        object OpenEditStreamInfo : Event()
    }

    /**
     * Exposed module-wide so the player can be mounted in the container and the overlay driven
     * directly.
     */
    internal val streamPreviewContainer = binding.streamPreviewPlayerContainer.toContainer()
    internal val streamPreviewOverlay = CreatorStreamPreviewOverlayViewDelegate(binding.streamPreviewOverlay)

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        adjustConstraints()
    }

    private fun adjustConstraints() {
        binding.apply {
            val newConstraints = ConstraintSet()

            // The constraints come from the landscape or the portrait layout resource, as
            // experience.isLandscapeMode decides.
            when (experience.isLandscapeMode(context)) {
                true -> newConstraints.clone(context, R.layout.stream_preview_layout_landscape)
                false -> newConstraints.clone(context, R.layout.stream_preview_layout)
            }

            // Ensure visibility is persisted
            newConstraints.setVisibility(R.id.offline_banner, offlineBanner.visibility)
            newConstraints.setVisibility(R.id.stream_preview_player_container, streamPreviewPlayerContainer.visibility)
            newConstraints.setVisibility(R.id.stream_preview_overlay, streamPreviewOverlay.root.visibility)

            // Applying the cloned set replaces the root's current constraints, which is why the
            // visibilities above are copied in first.
            newConstraints.applyTo(root)
        }
    }

    private fun hideOfflineBanner() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout, so views constrained
        // to it do not shift.
        binding.offlineBanner.visibility = View.INVISIBLE
        binding.streamPreviewPlayerContainer.visibility = View.VISIBLE
    }

    private fun updateOfflineBanner(response: OfflineBannerResponse) {
        when (response) {
            is OfflineBannerResponse.Success -> {
                // On success the banner image loads from the URL, and on error the banner gets a
                // plain background color instead. Either way, the banner is then shown and the
                // player hidden.
                binding.offlineBanner.setImageURL(response.offlineBannerUrl)
            }
            is OfflineBannerResponse.Error -> {
                binding.offlineBanner.setBackgroundColor(
                    ContextCompat.getColor(context, CoreR.color.background_alt2)
                )
            }
        }
        binding.offlineBanner.visibility = View.VISIBLE
        binding.streamPreviewPlayerContainer.visibility = View.INVISIBLE
    }

    override fun render(state: CreatorStreamPreviewPresenter.State) {
        adjustConstraints()

        when (state.streamPreviewState) {
            CreatorStreamPreviewPresenter.StreamPreviewState.Live -> hideOfflineBanner()
            CreatorStreamPreviewPresenter.StreamPreviewState.StreamLoading -> hideOfflineBanner()
            // Offline and Unknown show the banner only when a response is present. When
            // offlineBannerResponse is null, the banner and player keep their previous visibility.
            CreatorStreamPreviewPresenter.StreamPreviewState.Offline -> state.offlineBannerResponse?.let { updateOfflineBanner(it) }
            CreatorStreamPreviewPresenter.StreamPreviewState.Unknown -> state.offlineBannerResponse?.let { updateOfflineBanner(it) }
            CreatorStreamPreviewPresenter.StreamPreviewState.StreamError -> hideOfflineBanner()
            else -> { /* no-op */ }
        }

        // The listeners are set again on every render, and each new one replaces the last, so a
        // button never holds more than one.
        binding.openStreamManager.setOnClickListener { pushEvent(Event.OpenStreamManager) }
        binding.editStreamInfo.setOnClickListener { pushEvent(Event.OpenEditStreamInfo) }

        // Only prevent screen lock when playing
        contentView.keepScreenOn = when (state.streamPreviewState) {
            CreatorStreamPreviewPresenter.StreamPreviewState.Live -> true
            else -> false
        }
    }
}
