/*
 * Drives the guest star metadata bar, which shows one of three modes chosen by State: a banner
 * with a title, an optional subtitle and an illustration; a collaboration pill with up to three
 * avatars and a message; or nothing. render switches the visibility of each view for the chosen
 * mode. Taps on the pill are sent out as CollaborationPillClicked events. The request button
 * delegate is exposed so callers can drive it themselves.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall

class GuestStarMetadataBarViewDelegate(context: Context) :
    RxViewDelegate<GuestStarMetadataBarViewDelegate.State, GuestStarMetadataBarViewDelegate.Event>(
        context,
        LayoutInflater.from(context).inflate(R.layout.guest_star_metadata_bar_layout, null, false)
    ) {
    private val guestsPill = findView<ConstraintLayout>(R.id.collaboration_pill)
    private val guestsPillText = findView<TitleExtraSmall>(R.id.collaboration_pill_text)

    val requestButtonViewDelegate = GuestStarRequestButtonViewDelegate(findView(R.id.request_button))

    private val title = findView<TextView>(R.id.title)
    private val subTitle = findView<TextView>(R.id.subtitle)
    private val bannerIllustration = findView<ImageView>(R.id.banner_illustration)

    /**
     * There are three fixed avatar slots, and setAvatars fills them in order, so any users after
     * the third are not shown.
     */
    private val avatars = listOf<Avatar>(
        findView(R.id.avatar_1),
        findView(R.id.avatar_2),
        findView(R.id.avatar_3)
    )

    init {
        guestsPill.setOnClickListener {
            pushEvent(Event.CollaborationPillClicked)
        }
    }

    private fun setAvatars(users: List<PillUserModel>) {
        // Every slot is hidden first so that slots left from a longer earlier list do not stay
        // visible; going from 3 users to 1 leaves slots 2 and 3 hidden.
        avatars.forEach { it.visibilityForBoolean(false) }

        // zip stops at the shorter sequence: 2 users fill avatar_1 and avatar_2, while 5 users
        // fill all three slots and drop the last two.
        avatars.asSequence()
            .zip(users.asSequence())
            .forEach {
                it.first.setAvatarUrl(it.second.profileImageUrl)
                it.first.visibilityForBoolean(true)
            }
    }

    override fun render(state: State) {
        when (val stateType = state.stateType) {
            is StateType.Banner -> {
                show()
                // Banner mode hides the pill but leaves its avatars as they were; they are
                // rewritten the next time the pill is rendered.
                guestsPill.visibilityForBoolean(false)

                title.visibilityForBoolean(true)
                // A null bannerTitle sets empty text while the title view stays visible.
                title.text = stateType.bannerTitle?.getString(context)

                bannerIllustration.visibilityForBoolean(true)

                // The subtitle shows only when a resource is given; otherwise it is hidden, so
                // earlier text does not linger.
                stateType.bannerSubTitle?.let {
                    subTitle.text = it.getString(context)
                    subTitle.visibilityForBoolean(true)
                } ?: subTitle.visibilityForBoolean(false)
            }
            is StateType.CollaborationPill -> {
                show()
                guestsPill.visibilityForBoolean(true)
                setAvatars(stateType.users)
                title.visibilityForBoolean(false)
                subTitle.visibilityForBoolean(false)
                bannerIllustration.visibilityForBoolean(false)
                guestsPillText.text = stateType.message.getString(context)
            }
            is StateType.None -> {
                // None hides the whole bar and leaves the child views' visibility unchanged; the
                // next Banner or CollaborationPill render sets it again.
                hide()
            }
        }
    }

    /**
     * profileImageUrl may be null and is passed unchanged to setAvatarUrl.
     */
    data class PillUserModel(val profileImageUrl: String?)

    data class State(val stateType: StateType) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        object CollaborationPillClicked : Event()
    }

    sealed class StateType {
        object None : StateType()
        /**
         * bannerSubTitle defaults to null, which hides the subtitle row.
         */
        data class Banner(
            val bannerTitle: StringResource?,
            val bannerSubTitle: StringResource? = null
        ) : StateType()
        data class CollaborationPill(
            val users: List<PillUserModel>,
            val message: StringResource
        ) : StateType()
    }
}
