/*
 * Creates the viewer options view. Each createViewDelegate call inflates a new layout binding with
 * the injected inflater and obtains a bottom sheet behavior delegate from the provider. It then
 * hands both to the view delegate, which the presenter attaches.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.viewer

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.options.menu.databinding.CreatorBriefsViewerPlayerOptionsMenuBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegateProvider

class CreatorBriefsViewerPlayerOptionsMenuViewDelegateFactory @Inject constructor(
    private val layoutInflater: LayoutInflater,
    private val bottomSheetBehaviorViewDelegateProvider: BottomSheetBehaviorViewDelegateProvider
) : ViewDelegateFactory<CreatorBriefsViewerPlayerOptionsMenuViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsViewerPlayerOptionsMenuViewDelegate {
        // The single-argument ViewBinding inflate uses no parent, so the inflated root is not
        // attached to any container here.
        val binding = CreatorBriefsViewerPlayerOptionsMenuBinding.inflate(layoutInflater)
        val bottomSheetBehaviorViewDelegate = bottomSheetBehaviorViewDelegateProvider.provide()
        return CreatorBriefsViewerPlayerOptionsMenuViewDelegate(
            binding = binding,
            bottomSheetBehaviorViewDelegate = bottomSheetBehaviorViewDelegate
        )
    }
}
