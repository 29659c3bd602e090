/*
 * Inflates the bottom_info layout and binds a BottomInfoModel onto it: texts, partner and DJ
 * badges, the streamer avatar, a tag row and guest star avatars. Instances come from
 * createAndAddToContainer, and bind may be called again on the same views, so each bind sets every
 * visibility and resets guest views again. Clicks go to whatever Listener setViewsOnClickListener
 * last stored. The channelName saved by bind feeds the avatar click and the guest star content
 * descriptions. The guest avatar animator is made lazily on the first guest star bind, cancelled
 * on each reset and dropped by nullGuestStarAvatarAnimator.
 */
package tv.twitch.android.shared.ui.cards.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.models.streams.StreamGuestStarDetailsModel
import tv.twitch.android.models.streams.StreamGuestStarGuestDetailsModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.live.StreamCardAvatarAnimator
import tv.twitch.android.shared.ui.cards.live.StreamCardGuestStarUtil

class BottomInfoViewDelegate private constructor(context: Context, view: View) : BaseViewDelegate(context, view) {
    private val icon = view.findViewById<Avatar>(R.id.streamer_avatar)
    private val guestIconContainer = view.findViewById<ConstraintLayout>(R.id.guest_star_guests_avatar_container)
    private val firstGuestIcon = view.findViewById<Avatar>(R.id.guest_star_guest_avatar)
    private val nextGuestIcon = view.findViewById<Avatar>(R.id.guest_star_next_guest_avatar)
    private val channelNameView = view.findViewById<TextView>(R.id.channel_title)
    private val channelNameAppendedView = view.findViewById<TextView>(R.id.channel_title_appended_view)
    private val broadcastTitle = view.findViewById<TextView>(R.id.broadcast_title)
    private val broadcastSubtitle = view.findViewById<TextView>(R.id.broadcast_subtitle)
    private val moreOptionsButton = view.findViewById<ImageView>(R.id.more_options)
    private val tagsContainer = view.findViewById<ViewGroup>(R.id.tags_container)
    private val verifiedPartnerView = view.findViewById<ImageView>(R.id.verified_partner_view)
    private val participatingDjView = view.findViewById<ImageView>(R.id.participating_dj_view)

    /**
     * This is the name from the last bind. It is null before any bind, so an early avatar tap
     * sends no profile event.
     */
    private var channelName: CharSequence? = null
    private var viewsClickListener: Listener? = null
    val tagsViewDelegate =
        TagRowViewDelegate(context, tagsContainer)

    /**
     * The tag handler is one stored lambda that reads viewsClickListener when a tag is tapped, so
     * a listener set after bind still gets tag clicks.
     */
    private val tagClickListener: ((Tag) -> Unit) = {
        viewsClickListener?.onTagClicked(it)
    }

    private var avatarAnimator: StreamCardAvatarAnimator? = null

    interface Listener {
        fun onMoreOptionsClicked()
        fun onProfileClicked(channelName: String)
        fun onTagClicked(tag: Tag)
    }

    /**
     * The click handlers are registered once and look up viewsClickListener at click time. Taps
     * made while no listener is set are dropped.
     */
    init {
        moreOptionsButton.forceAccessibleTouchArea()
        moreOptionsButton.setOnClickListener {
            viewsClickListener?.onMoreOptionsClicked()
        }
        icon.setOnClickListener {
            if (!channelName.isNullOrEmpty()) {
                viewsClickListener?.onProfileClicked(channelName.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun createAndAddToContainer(context: Context, viewContainer: ViewGroup?) : BottomInfoViewDelegate {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.bottom_info, viewContainer, false)

            // If viewContainer is null, the view is not attached anywhere, and the caller must add
            // contentView itself.
            val delegate = BottomInfoViewDelegate(context, view)
            viewContainer?.addView(delegate.contentView)
            return delegate
        }
    }

    fun bind(model: BottomInfoModel) {
        channelName = model.channelName
        channelNameView.setTextAndVisibilityIfValid(channelName)
        broadcastTitle.setTextAndVisibilityIfValid(model.title)
        broadcastSubtitle.setTextAndVisibilityIfValid(model.subtitle)
        moreOptionsButton.visibility = if (model.hasMoreOptions) View.VISIBLE else View.GONE
        participatingDjView.visibility = if (model.isParticipatingDJ) View.VISIBLE else View.GONE
        verifiedPartnerView.visibility = if (model.isPartner) View.VISIBLE else View.GONE

        // When showIcon is false, the avatar is only hidden and its URL is left as it was.
        // Collection cards use this path.
        if (model.showIcon) {
            icon.visibility = View.VISIBLE
            icon.setAvatarUrl(model.iconUrl)
        } else {
            icon.visibility = View.GONE
        }

        tagsViewDelegate.bindTags(model.tags, tagClickListener)

        // A null model and an empty guest list both lead to the reset. In the else branch the list
        // is non-empty, so the model is non-null and the !! assertion holds.
        if (model.guestStarDetailsModel?.guests.isNullOrEmpty()) {
            resetGuestStarViews()
        } else {
            bindGuestStarInfo(model.guestStarDetailsModel!!)
        }
    }

    private fun bindGuestStarInfo(guestStarDetailsModel: StreamGuestStarDetailsModel) {
        // Resetting first hides both guest avatars and the appended count, and stops any animation
        // left from an earlier bind. Only the views this model needs are then shown again.
        resetGuestStarViews()
        // The animator is made once and reused on later binds until nullGuestStarAvatarAnimator
        // clears it.
        if (avatarAnimator == null) {
            avatarAnimator = StreamCardAvatarAnimator(context, guestIconContainer, firstGuestIcon, nextGuestIcon)
        }
        // The appended count text and its content description are both built from the guest count.
        // For example, with 3 guests each helper gets 3, together with the host name for the
        // description.
        channelNameAppendedView.setTextAndVisibilityIfValid(StreamCardGuestStarUtil.getGuestCountText(context, guestStarDetailsModel.guests.size))
        channelNameAppendedView.contentDescription = StreamCardGuestStarUtil.getHostNameWithGuestCountContentDescription(context, channelName.toString(), guestStarDetailsModel.guests.size)
        // With exactly one guest, a static second avatar is shown and the host icon's description
        // names host and guest. With two or more guests, for example 2, the animator cycles the
        // guest avatars instead.
        if (guestStarDetailsModel.guests.size == 1) {
            // 1 guest
            firstGuestIcon.setAvatarUrl(guestStarDetailsModel.guests[0].profileImageUrl)
            firstGuestIcon.visibility = View.VISIBLE
            icon.contentDescription = StreamCardGuestStarUtil.getHostIconWithGuestContentDescription(context, channelName.toString(), guestStarDetailsModel.guests[0].userName)
        } else {
            // 2+ guests
            startGuestStarIconAnimation(guestStarDetailsModel.guests, channelName.toString(), icon)
        }
    }

    /**
     * Guest avatars and the count are hidden and the animation is cancelled. The host icon's
     * content description is not touched here.
     */
    private fun resetGuestStarViews() {
        nextGuestIcon.visibility = View.GONE
        firstGuestIcon.visibility = View.GONE
        channelNameAppendedView.visibility = View.GONE
        cancelGuestStarIconAnimation()
    }

    /**
     * This does nothing while avatarAnimator is null, that is, before the first guest star bind or
     * after nullGuestStarAvatarAnimator.
     */
    fun startGuestStarIconAnimation(guests: List<StreamGuestStarGuestDetailsModel>, hostUserName: String, hostIcon: Avatar) {
        avatarAnimator?.animateGuestIcons(guests, hostUserName, hostIcon)
    }

    fun cancelGuestStarIconAnimation() {
        avatarAnimator?.cancelAnimation()
    }

    fun setViewsOnClickListener(listener: Listener) {
        viewsClickListener = listener
    }

    /**
     * Only the reference is cleared, and the next guest star bind creates a new animator for the
     * same views.
     */
    fun nullGuestStarAvatarAnimator() {
        avatarAnimator = null
    }
}
