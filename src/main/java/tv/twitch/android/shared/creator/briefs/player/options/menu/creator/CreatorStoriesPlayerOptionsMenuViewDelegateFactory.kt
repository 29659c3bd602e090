/*
 * Builds the creator options menu view delegate by inflating its layout binding and pairing it
 * with a bottom sheet behaviour delegate from the injected provider.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.creator

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.options.menu.databinding.CreatorStoriesPlayerOptionsMenuBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegateProvider

class CreatorStoriesPlayerOptionsMenuViewDelegateFactory @Inject constructor(
    private val layoutInflater: LayoutInflater,
    private val bottomSheetBehaviorViewDelegateProvider: BottomSheetBehaviorViewDelegateProvider,
) : ViewDelegateFactory<CreatorStoriesPlayerOptionsMenuViewDelegate>() {

    /**
     * Each call inflates a new binding, so every delegate gets its own view tree, and the root is
     * not attached to any parent.
     */
    override fun createViewDelegate(): CreatorStoriesPlayerOptionsMenuViewDelegate {
        return CreatorStoriesPlayerOptionsMenuViewDelegate(
            binding = CreatorStoriesPlayerOptionsMenuBinding.inflate(layoutInflater),
            bottomSheetBehaviorViewDelegate = bottomSheetBehaviorViewDelegateProvider.provide(),
        )
    }
}
