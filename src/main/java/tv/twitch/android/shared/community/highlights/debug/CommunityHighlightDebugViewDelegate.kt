/*
 * Inflates the debug layout and turns a tap on any of its seven labels into a SendDebugEvent that
 * carries the matching highlight type. The presenter filters these events and simulates the tapped
 * type. The view has no state to show, so render is empty.
 */
package tv.twitch.android.shared.community.highlights.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.R

/**
 * Inflates with attachToRoot false, so the container only supplies layout params and may be null.
 * The caller adds the view to the screen.
 */
class CommunityHighlightDebugViewDelegate(
    context: Context,
    container: ViewGroup?
) : RxViewDelegate<CommunityHighlightDebugPresenter.State, CommunityHighlightDebugViewDelegate.Event>(
    context,
    LayoutInflater
        .from(context)
        .inflate(R.layout.community_highlight_debug_layout, container, false)
) {
    sealed class Event : ViewDelegateEvent {
        /**
         * The only event this view sends. It names the highlight type to simulate.
         */
        data class SendDebugEvent(val type: CommunityHighlightType) : Event()
    }

    /**
     * Each label is looked up once when the view is built and then wired to a click listener in
     * init.
     */
    private val pollsText = findView<TextView>(R.id.polls_text)
    private val raidText = findView<TextView>(R.id.raid_text)
    private val resubText = findView<TextView>(R.id.resub_text)
    private val giftSubText = findView<TextView>(R.id.gift_sub_text)
    private val hostsText = findView<TextView>(R.id.hosts_text)
    private val pinnedMsgText = findView<TextView>(R.id.creator_pinned_text)
    private val shoutoutsText = findView<TextView>(R.id.shoutouts_text)

    /**
     * Each label sends exactly one type. Both resub and host mode use a type name that differs
     * from the label's id, so check them when adding a type.
     */
    init {
        pollsText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.Polls)) }
        raidText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.Raid)) }
        resubText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.ResubAnniversary)) }
        giftSubText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.GiftSub)) }
        hostsText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.HostMode)) }
        pinnedMsgText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.CreatorPinnedMessage)) }
        shoutoutsText.setOnClickListener { pushEvent(Event.SendDebugEvent(CommunityHighlightType.Shoutout)) }
    }

    /**
     * Left empty because the buttons never change with state.
     */
    override fun render(state: CommunityHighlightDebugPresenter.State) { }
}
