/*
 * Inflates the guest star broadcast layout and exposes its bottom sheet behavior and an inner
 * container where the coordinator places its child views. render is empty, so coordinator state
 * changes have no visible effect on this delegate itself.
 */
package tv.twitch.android.feature.gueststar.broadcast

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.gueststar.databinding.GuestStarBroadcastFragmentBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class GuestStarBroadcastViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    viewBinding: GuestStarBroadcastFragmentBinding = GuestStarBroadcastFragmentBinding.inflate(inflater, container, false)
) : RxViewDelegate<GuestStarBroadcastCoordinator.State, ViewDelegateEvent>(viewBinding.root) {
    internal val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(viewBinding.root)
    internal val broadcastContainer: ViewDelegateContainer = viewBinding.guestStarBroadcastContainer.toContainer()

    override fun render(state: GuestStarBroadcastCoordinator.State) {
    }
}
