/*
 * Renders one private callout as a chat list row. bindToViewHolder draws the thumbnail, chooses
 * which call-to-action button is shown, sets the title, and then attaches a click listener that
 * pushes a ChatItemClickEvent to the dispatcher. The thumbnail size, the title and the button
 * choice all depend on isLandscapeMode, which is read fresh on each bind. Button visibility must
 * be set before the listener is attached, because the listener goes on whichever button is visible
 * at that moment.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.callouts.PrivateCalloutIconUiModel
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.model.LandscapeCtaButtonConfig
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.callouts.R as CalloutsR

class PrivateCalloutsMessageRecyclerItem(
    private val context: Context,
    val model: CalloutMessageUiModel,
    private val clickEventDispatcher: EventDispatcher<ChatItemClickEvent>
) : RecyclerAdapterItem, ChatAdapterItem {
    private val experience = Experience.getInstance()
    /**
     * This is read at bind time, so changing it only takes effect when the item is bound again. It
     * gates both buttons.
     */
    var shouldShowCTAButton: Boolean = true

    /**
     * A getter rather than a stored value, so it reflects the current orientation each time it is
     * read.
     */
    private val isLandscapeMode get() = experience.isLandscapeMode(context)

    /**
     * Sets the image and background for one of three icon kinds, then resizes the widget to a
     * square that depends on orientation.
     */
    private fun renderCalloutIcon(widget: NetworkImageWidget, model: PrivateCalloutIconUiModel) {
        when (model) {
            is PrivateCalloutIconUiModel.UrlIconUiModel -> {
                widget.setImageURL(model.imageUrl)
                widget.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        CalloutsR.drawable.callouts_thumbnail_drawable
                    )
                )
            }

            is PrivateCalloutIconUiModel.AnimatedGifIconUiModel -> {
                // Clearing the background explicitly matters because view holders are reused:
                // otherwise a background from an earlier row would remain.
                if (!model.iconBackgroundVisible) {
                    widget.background = null
                } else {
                    widget.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            CalloutsR.drawable.callouts_thumbnail_drawable
                        )
                    )
                }
                GlideHelper.loadAnimatedResource(
                    context,
                    model.iconResourceId,
                    widget,
                    model.repeatsCount
                )
            }

            is PrivateCalloutIconUiModel.ResourceIconUiModel -> {
                if (!model.iconBackgroundVisible) {
                    widget.background = null
                } else {
                    widget.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            CalloutsR.drawable.callouts_thumbnail_drawable
                        )
                    )
                }
                widget.setImageResource(model.iconResourceId)
                // iconPadding is used as a dimension resource id, and the same pixel offset is
                // applied to all four sides. When it is null, the existing padding is left
                // untouched.
                model.iconPadding?.toInt()?.apply {
                    context.resources.getDimensionPixelOffset(this).apply {
                        widget.setPadding(this, this, this, this)
                    }
                }
            }
        }
        // In landscape the medium square side is used, otherwise the large one. The layoutParams
        // are assigned back so that the view lays itself out again at the new size.
        widget.context.resources.getDimensionPixelSize(
            when (isLandscapeMode) {
                true -> CoreR.dimen.icon_square_side_medium
                false -> CoreR.dimen.icon_square_side_large
            }
        ).let { size ->
            widget.layoutParams.apply {
                height = size
                width = size
            }.also { widget.layoutParams = it }
        }
    }

    private fun setupOnClickListener(button: Button, model: CalloutMessageUiModel) {
        button.setOnClickListener {
            // A null actions or any type other than the guest-star invite value falls through to
            // the share event, which carries the whole model.
            if (model.calloutModel.actions?.type == PrivateCalloutsType.GUEST_STAR_INVITE.value) {
                clickEventDispatcher.pushEvent(ChatItemClickEvent.JoinGuestStarClickEvent)
            } else {
                clickEventDispatcher.pushEvent(ChatItemClickEvent.PrivateCalloutShareEvent(model))
            }
        }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is CalloutMessageViewHolder) {
            viewHolder.apply {
                renderCalloutIcon(thumbnail, model.icon)
                // Must run before the isVisible check below, since that check depends on the
                // visibility set here.
                handleButtonVisibility(
                    model.ctaButtonText?.getString(context),
                    isLandscapeMode,
                    shouldShowCTAButton,
                    model
                )
                // In landscape a null titleLandscape leaves the body empty, even when title is
                // present.
                body.text = if (isLandscapeMode) model.titleLandscape?.getString(context)
                else model.title.getString(context)
                // Only one button gets a listener. If the icon button is hidden, the text button
                // gets it even when it is hidden too.
                if (buttonAsIcon.isVisible) {
                    setupOnClickListener(buttonAsIcon, model)
                } else {
                    setupOnClickListener(buttonAsText, model)
                }
            }
        }
    }

    /**
     * The callout model's id serves as the item's stable id.
     */
    override fun getItemId() = model.calloutModel.id

    override fun getViewHolderResId() = R.layout.callout_chat_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CalloutMessageViewHolder(view) }
    }

    class CalloutMessageViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val thumbnail: NetworkImageWidget = itemView.findViewById(R.id.pc_thumbnail)
        val body: TextView = itemView.findViewById(R.id.pc_title_text)
        val buttonAsText: Button = itemView.findViewById(R.id.pc_cta_button_as_text)
        val buttonAsIcon: Button = itemView.findViewById(R.id.pc_cta_button_as_icon)

        fun handleButtonVisibility(
            text: String?,
            isLandscapeMode: Boolean,
            showCtaButton: Boolean,
            model: CalloutMessageUiModel
        ) {
            // In landscape the button config picks the icon or the text button. Any other config
            // leaves both buttons as an earlier bind set them. In portrait the text button is
            // always the candidate, gated only by showCtaButton, even when text is null.
            if (isLandscapeMode) {
                when (model.landscapeCtaButtonType) {
                    LandscapeCtaButtonConfig.ICON -> {
                        buttonAsText.visibilityForBoolean(false)
                        buttonAsIcon.visibilityForBoolean(showCtaButton)
                        // A resource id of 0 means no drawable, so a null landscape icon clears
                        // the start drawable.
                        buttonAsIcon.setCompoundDrawablesWithIntrinsicBounds(
                            model.ctaButtonLandscapeIcon ?: 0, 0, 0, 0
                        )
                    }

                    LandscapeCtaButtonConfig.TEXT -> {
                        buttonAsIcon.visibilityForBoolean(false)
                        // For example, if showCtaButton is true but ctaButtonText is null, the
                        // button stays hidden. Portrait mode has no such text check.
                        buttonAsText.visibilityForBoolean(model.ctaButtonText != null && showCtaButton)
                        buttonAsText.text = text
                    }

                    else -> {} // no-op
                }
            } else {
                buttonAsIcon.visibilityForBoolean(false)
                buttonAsText.visibilityForBoolean(showCtaButton)
                buttonAsText.text = text
            }
        }
    }
}
