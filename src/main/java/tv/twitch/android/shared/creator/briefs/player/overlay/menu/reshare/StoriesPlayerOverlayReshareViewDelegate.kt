package tv.twitch.android.shared.creator.briefs.player.overlay.menu.reshare

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.StoriesMenuOverlayReshareBinding

/** The reshare button overlaid on a story; its presenter only shows or hides it. */
class StoriesPlayerOverlayReshareViewDelegate(
    binding: StoriesMenuOverlayReshareBinding
) : BaseViewDelegate(binding.root)
