/*
 * Shows the details of one drop and turns taps into Event objects for the presenter. render takes
 * a DropDetailsPresenter.State and first fills the parts shared by all states: name, icon, account
 * connection and campaign button. It then sets which widgets are visible from the state's subtype,
 * and a when block fills in the text for that subtype. Click listeners are set again on each
 * render, so they use that render's model, and they send their events through pushEvent from
 * RxViewDelegate.
 */
package tv.twitch.android.feature.drops.inventory.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Date
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.drops.R
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.shared.drops.view.DropsClaimsViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.handleClickableSpans
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.toHtmlSpanned

/**
 * Takes a root view that is already inflated; the public constructor below inflates the layout and
 * passes it here.
 */
class DropDetailsViewDelegate private constructor(
    context: Context,
    rootView: View
) : RxViewDelegate<DropDetailsPresenter.State, DropDetailsViewDelegate.Event>(context, rootView) {

    /**
     * Built on the same root view and left public so other code can drive it; render never touches
     * it.
     */
    val dropsClaimsViewDelegate: DropsClaimsViewDelegate = DropsClaimsViewDelegate(context, rootView)
    private val coreDateUtil: CoreDateUtil = CoreDateUtil()
    private val dropName: TextView = findView(R.id.drop_name)
    private val gameName: TextView = findView(R.id.game_name)
    private val dropIcon: NetworkImageWidget = findView(R.id.icon)
    private val lockIcon: View = findView(R.id.lock_icon)
    private val claimButton: TextView = findView(R.id.claim_drop_button)
    private val campaignDetailsButton: TextView = findView(R.id.campaign_details_button)
    private val seeChannelsButton: TextView = findView(R.id.see_channels_button)
    private val connectAccountButton: TextView = findView(R.id.connect_account_button)
    private val connectAccountText: TextView = findView(R.id.connect_account_text)
    private val blockedText: TextView = findView(R.id.blocked_explainer_text)
    private val progressText: TextView = findView(R.id.drop_progress_label)
    private val progressBar: ProgressBar = findView(R.id.drop_progress_bar)
    private val progressSubDropsText: TextView = findView(R.id.sub_drop_progress_label)
    private val progressSubDropsBar: ProgressBar = findView(R.id.sub_drop_progress_bar)
    private val quantityLabel: TextView = findView(R.id.quantity_label)
    private val quantityNumber: TextView = findView(R.id.quantity_number)
    private val lastAwarded: TextView = findView(R.id.last_awarded)

    /**
     * Inflates with attachToRoot false, so the caller must add the returned view to its container.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.drop_detail_view, container, false)
    )

    override fun render(state: DropDetailsPresenter.State) {
        renderDropInfo(state.dropModel)
        renderConnectedState(state.dropModel)
        renderCampaignButton(state.dropModel)

        val claimAvailable = state is DropDetailsPresenter.State.ClaimAvailable

        claimButton.visibilityForBoolean(claimAvailable)
        val inProgress = state is DropDetailsPresenter.State.InProgress
        // Shown for both in-progress and blocked states; the listener is set in every state and
        // always carries the game name from the current state.
        seeChannelsButton.visibilityForBoolean(inProgress || (state is DropDetailsPresenter.State.Blocked))
        seeChannelsButton.setOnClickListener { pushEvent(Event.OnSeeChannelsButton((state.dropModel.gameName))) }
        // The cast runs only when inProgress is true, because && stops on a false left side; the
        // same holds for every cast guarded this way below.
        progressBar.visibilityForBoolean(inProgress && (state as DropDetailsPresenter.State.InProgress).dropModel.minutesRequired > 0)
        // Visible for in-progress and claim-available states; its text then comes from
        // renderProgressBar or from the claim-available branch below.
        progressText.visibilityForBoolean(inProgress || claimAvailable)
        progressSubDropsBar.visibilityForBoolean(inProgress && (state as DropDetailsPresenter.State.InProgress).dropModel.requiredDropsSubs > 0)
        progressSubDropsText.visibilityForBoolean(inProgress || claimAvailable)

        val blocked = state is DropDetailsPresenter.State.Blocked
        lockIcon.visibilityForBoolean(blocked)
        blockedText.visibilityForBoolean(blocked)
        val claimed = state is DropDetailsPresenter.State.AlreadyClaimed
        // Label and number are shown only for claimed drops whose quantity is not null.
        quantityLabel.visibilityForBoolean(claimed && (state as DropDetailsPresenter.State.AlreadyClaimed).dropModel.dropQuantity != null)
        quantityNumber.visibilityForBoolean(claimed && (state as DropDetailsPresenter.State.AlreadyClaimed).dropModel.dropQuantity != null)
        lastAwarded.visibilityForBoolean(claimed && (state as DropDetailsPresenter.State.AlreadyClaimed).dropModel.lastAwarded != null)
        // The first true flag wins; a state is one subtype, so at most one flag can be true. For
        // any other state no branch runs and the text from the last render stays.
        when {
            // renderBlockedText takes an EarnableDrop, so a Blocked state's model must have that
            // type.
            blocked -> renderBlockedText((state as DropDetailsPresenter.State.Blocked).dropModel)
            inProgress -> (state as DropDetailsPresenter.State.InProgress).let {
                renderProgressBar(
                    it.dropModel.minutesRequired,
                    it.dropModel.minutesWatched,
                    it.dropModel.requiredDropsSubs,
                    it.dropModel.currentDropsSubs
                )
            }
            claimed -> (state as DropDetailsPresenter.State.AlreadyClaimed).let {
                quantityNumber.text = it.dropModel.dropQuantity.toString()
                // The date is turned into epoch milliseconds with time before it is formatted; if
                // it is null, the text stays unchanged.
                it.dropModel.lastAwarded?.let { lastAwardedDate ->
                    lastAwarded.text = DateUtil.getFormattedDateString(context, lastAwardedDate.time)
                }
            }
            claimAvailable -> {
                (state as DropDetailsPresenter.State.ClaimAvailable).let {
                    val dropInstanceId = it.dropModel.dropInstanceId
                    // With no instance id the button stays visible but gets no new listener.
                    if (dropInstanceId != null) {
                        claimButton.setOnClickListener { pushEvent(Event.OnClaimButton(dropInstanceId)) }
                    }
                }
                // Replaces the progress text with the completion message once a claim is
                // available.
                progressText.text = context.getString(StringsR.string.drop_progress_complete)
            }
        }

        // Only earnable drops have a campaign id, which matches the rule in renderCampaignButton
        // that shows the button only for them.
        state.dropModel.let { model ->
            if (model is DropDetailsModel.EarnableDrop) {
                campaignDetailsButton.setOnClickListener {
                    pushEvent(
                        Event.OnCampaignDetailsButton(
                            model.campaignId
                        )
                    )
                }
            }
        }
    }

    private fun renderDropInfo(model: DropDetailsModel) {
        dropName.text = model.dropName
        gameName.text = model.gameName
        dropIcon.setImageURL(model.iconUrl)
        // Earnable drops are dimmed to 20% opacity; all other drops are drawn at full opacity.
        dropIcon.alpha = if (model is DropDetailsModel.EarnableDrop) 0.2f else 1f
    }

    /**
     * Watch time takes precedence over subs. For example, minutesRequired 120 and minutesWatched
     * 45 give a 75-minute span in the text and a bar with max 120 and progress 45. With no watch
     * requirement, requiredDropsSubs 3 and currentDropsSubs 1 put 2 in the text. If both
     * requirements are 0, nothing is set.
     */
    private fun renderProgressBar(minutesRequired: Int, minutesWatched: Int, requiredDropsSubs: Int, currentDropsSubs: Int) {
        if (minutesRequired > 0) {
            progressBar.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE
            val timeRemaining = DateUtil.formatTimespanFromTimeUnit((minutesRequired - minutesWatched).toLong(), TimeUnit.MINUTES, context)
            progressText.text = context.getString(StringsR.string.watch_to_claim, timeRemaining)
            progressBar.max = minutesRequired
            progressBar.progress = minutesWatched
        } else if (requiredDropsSubs > 0) {
            progressSubDropsBar.visibility = View.VISIBLE
            progressSubDropsText.visibility = View.VISIBLE
            progressSubDropsText.text = context.getString(StringsR.string.sub_to_claim, requiredDropsSubs - currentDropsSubs)
            progressSubDropsBar.max = requiredDropsSubs
            progressSubDropsBar.progress = currentDropsSubs
        }
    }

    private fun renderBlockedText(drop: DropDetailsModel.EarnableDrop) {
        // An unmet precondition is checked first. Only when it is met and the start date is still
        // in the future does the localized start time appear; otherwise the text is left as it
        // was.
        if (!drop.hasMetPreconditions) {
            blockedText.text = context.getString(StringsR.string.drop_prerequisite_explainer)
        } else if (drop.startDate.after(Date())) {
            val startDateStr = coreDateUtil.getLocalizedDateAndTimeString(drop.startDate)
            blockedText.text = context.getString(StringsR.string.drop_future_explainer, startDateStr)
        }
    }

    private fun renderCampaignButton(model: DropDetailsModel) {
        // The is check smart-casts model, so isExpired can be read on the earnable type.
        val showCampaignButton = model is DropDetailsModel.EarnableDrop && !model.isExpired
        campaignDetailsButton.visibilityForBoolean(showCampaignButton)
    }

    private fun renderConnectedState(model: DropDetailsModel) {
        // isConnected is a nullable Boolean, and the button is enabled only when it is exactly
        // false. Null counts as connected both here and in the check below.
        connectAccountButton.isEnabled = model.isConnected == false

        // With no link URL, no listener is set, and any earlier listener stays on the button.
        model.linkAccountUrl?.let { url ->
            connectAccountButton.setOnClickListener { pushEvent(Event.OnConnectAccountButton(url)) }
        }

        if (model.isConnected != false) {
            connectAccountButton.text = context.getString(StringsR.string.connect_account_already_connected_button)
            // The explainer string is parsed as HTML so that its links become spans.
            // handleClickableSpans gets the raw string and calls back with each tapped URL; only
            // the connections settings URL sends an event, and other URLs are ignored.
            connectAccountText.text = context.getString(StringsR.string.connect_account_already_connected_explainer).toHtmlSpanned()
            connectAccountText.handleClickableSpans(
                context.getString(StringsR.string.connect_account_already_connected_explainer)
            ) { url ->
                when (url) {
                    "https://twitch.tv/settings/connections" -> pushEvent(Event.OnManageConnectionsLink("https://twitch.tv/settings/connections"))
                }
            }
        } else {
            // Not connected, default state
            connectAccountButton.text = context.getString(StringsR.string.connect_account_button)
            connectAccountText.text = context.getString(StringsR.string.connect_account_explainer)
        }
    }

    companion object {

    }

    /**
     * Events the presenter receives from this view, one for each tappable element. Each carries
     * the id, name or URL that the presenter needs to act on the tap.
     */
    sealed class Event : ViewDelegateEvent {
        data class OnClaimButton(val dropInstanceId: String) : Event()
        data class OnSeeChannelsButton(val gameName: String) : Event()
        data class OnCampaignDetailsButton(val campaignId: String) : Event()
        data class OnConnectAccountButton(val connectionUrl: String) : Event()
        data class OnManageConnectionsLink(val linkUrl: String) : Event()
    }
}
