/*
 * Builds the chat drawer area from a container layout and shows or hides it according to which
 * chat widget is open. The constructor inflates the layout, wraps its drawer container so other
 * widget views can go into it, and creates the bits picker inside it. Render then toggles the
 * container, sizes it as a share of the screen height and shows the bits picker only when Bits is
 * the open widget.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.setHeightAsScreenHeightPercentage
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.bits.picker.BitsPickerViewDelegate
import tv.twitch.android.shared.messageinput.impl.databinding.ChatDrawerContainerBinding
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.shared.messageinput.pub.ChatWidgetSize

class ChatDrawerViewDelegate(
    context: Context,
    binding: ChatDrawerContainerBinding = ChatDrawerContainerBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )
) : RxViewDelegate<ChatDrawerViewDelegate.State, ViewDelegateEvent>(binding.root) {

    internal val widgetContainer: ViewDelegateContainer = binding.chatDrawerContainer.toContainer()
    internal val bitsPickerViewDelegate = BitsPickerViewDelegate(
        this.context,
        binding.chatDrawerContainer
    ).also {
        it.removeFromParentAndAddTo(binding.chatDrawerContainer)
    }

    data class State(
        val openChatWidget: ChatWidget?,
        val chatWidgetSize: ChatWidgetSize
    ) : ViewDelegateState

    override fun render(state: State) {
        // Any open widget, including one other than Bits such as Emotes, makes the container
        // visible, and only null hides it.
        widgetContainer.viewGroup.visibility = if (state.openChatWidget != null) View.VISIBLE else View.GONE
        widgetContainer.viewGroup
            .setHeightAsScreenHeightPercentage(state.chatWidgetSize.sizePercent)
        setBitsPickerVisibility(
            visible = state.openChatWidget == ChatWidget.Bits,
            size = state.chatWidgetSize
        )
    }

    private fun setBitsPickerVisibility(visible: Boolean, size: ChatWidgetSize) {
        if (visible) {
            val contentView = bitsPickerViewDelegate.contentView
            // The picker view is moved into the widget container each time it is shown, so it sits
            // there even if it was placed elsewhere.
            contentView.removeFromParentAndAddTo(widgetContainer.viewGroup)
            contentView.setHeightAsScreenHeightPercentage(size.sizePercent)
        }
        // Hiding only calls setVisible, so the picker stays attached wherever it was last placed.
        bitsPickerViewDelegate.setVisible(visible)
    }

    override fun onConfigurationChanged() {
        bitsPickerViewDelegate.onConfigurationChanged()
    }
}
