package tv.twitch.android.feature.creator.analytics

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsFragmentBinding

/** The creator analytics screen; it only hosts the "all stream summaries" button in its container. */
class CreatorAnalyticsViewDelegate(
    binding: CreatorAnalyticsFragmentBinding
) : BaseViewDelegate(binding.root) {
    val allStreamSummariesButtonContainer: ViewDelegateContainer = binding.allStreamSummariesButton.toContainer()
}
