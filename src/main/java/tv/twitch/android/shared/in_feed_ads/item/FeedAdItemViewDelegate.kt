package tv.twitch.android.shared.in_feed_ads.item

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedAdItemLayoutBinding

/**
 * View of one in-feed ad item: the ad frame that the display or video ad layout is inflated into.
 */
class FeedAdItemViewDelegate(val binding: DiscoveryFeedAdItemLayoutBinding) : BaseViewDelegate(binding.root)
