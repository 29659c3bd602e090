/*
 * Wraps the inflated stories composer layout and exposes its slots to presenters: containers for
 * the bottom menu, overlays, the composition, the text editor and the video trimmer overlay, two
 * compose views, and three bottom sheet behaviour delegates. Its only behaviour moves the bottom
 * barrier for the keyboard and requests a new layout.
 */
package tv.twitch.android.feature.stories.composer

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.stories.composer.databinding.StoriesComposerBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class StoriesComposerViewDelegate(private val viewBinding: StoriesComposerBinding) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(viewBinding.root) {

    internal val bottomMenuContainer = viewBinding.bottomMenuContainer.toContainer()

    internal val overlayContainer = viewBinding.storyOverlayContainer.toContainer()

    internal val compositionContainer = viewBinding.storyCompositionContainer.toContainer()

    internal val textEditorContainer = viewBinding.storyTextEditorContainer.toContainer()

    internal val videoTrimmerEditorOverlayContainer =
        viewBinding.videoTrimmerEditorOverlayContainer.toContainer()

    internal val videoTrimmerComposeView = viewBinding.trimmerComposeView

    internal val loadingAlertComposeView = viewBinding.loadingAlertComposeView

    /**
     * All three bottom sheet delegates are built by the same create call on the same root view.
     */
    internal val backgroundPickerBottomSheetBehaviorViewDelegate =
        BottomSheetBehaviorViewDelegate.create(viewBinding.root)

    internal val descriptionEditorBottomSheetBehaviorViewDelegate =
        BottomSheetBehaviorViewDelegate.create(viewBinding.root)

    internal val emotePickerBottomSheetBehaviorViewDelegate =
        BottomSheetBehaviorViewDelegate.create(viewBinding.root)

    /**
     * The margin goes straight to the barrier view; requestLayout on the root then schedules a
     * layout pass so the new margin takes effect.
     */
    internal fun updateKeyboardMargins(bottomBarrierMargin: Int) {
        viewBinding.composerBottomBarrier.setMargin(bottomBarrierMargin)
        viewBinding.root.requestLayout()
    }
}
