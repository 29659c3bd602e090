/*
 * Inflates the campaign details layout and draws a DropCampaignPresenterState into it. A Loaded
 * state fills in the name, the game and owner line, and localized start and end times. It also
 * hands the reward, earn-rule and redemption sections and the details link to
 * DropCampaignViewHelper. An Error state swaps the content for a default error view. Events come
 * from the helper's stream, and the connect button feeds ConnectAccount into that same stream.
 * Each render clears the dynamic sections first, so a state can be rendered repeatedly without
 * stacking rows.
 */
package tv.twitch.android.feature.drops.campaign.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.drops.R
import tv.twitch.android.feature.drops.campaign.details.CampaignViewEvent.ConnectAccount
import tv.twitch.android.feature.drops.campaign.details.DropCampaignPresenter.DropCampaignPresenterState
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.list.NoContentViewDelegate
import tv.twitch.android.util.CoreDateUtil

/**
 * The View-taking constructor is private, so callers go through the secondary constructor, which
 * inflates the layout.
 */
class DropCampaignViewDelegate private constructor(
    context: Context,
    view: View,
    private val campaignViewHelper: DropCampaignViewHelper
) : RxViewDelegate<DropCampaignPresenterState, CampaignViewEvent>(context, view) {
    private val campaignName: TextView = findView(R.id.campaign_name)
    private val gameInfo: TextView = findView(R.id.game_info)
    private val detailsLink: TextView = findView(R.id.details_link)
    private val connectButton: TextView = findView(R.id.connect_account_button)
    private val startTime: TextView = findView(R.id.campaign_start_time)
    private val endTime: TextView = findView(R.id.campaign_end_time)
    private val startText: TextView = findView(R.id.start_text)
    private val endText: TextView = findView(R.id.end_text)
    private val loading: ProgressBar = findView(R.id.loading_indicator)
    private val content: View = findView(R.id.campaign_content)
    private val status: FrameLayout = findView(R.id.error_container)
    private val sectionRewards: LinearLayout = findView(R.id.section_rewards)
    private val sectionEarn: LinearLayout = findView(R.id.section_earn_instructions)
    private val sectionRedeem: LinearLayout = findView(R.id.section_redeem_instructions)
    private val sectionConnect: LinearLayout = findView(R.id.section_connect_button)
    /**
     * The error view is created here but only shows up inside the status container once init adds
     * it.
     */
    private val errorViewDelegate = NoContentViewDelegate.create(
        LayoutInflater.from(context),
        status,
        NoContentConfig.createDefaultErrorConfig(context, false)
    )
    private val coreDateUtil = CoreDateUtil()

    constructor(
        context: Context,
        group: ViewGroup?,
        campaignViewHelper: DropCampaignViewHelper
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.drop_campaign_view, group, false),
        campaignViewHelper
    )

    init {
        // This init block runs after the property initializers declared above it, so
        // errorViewDelegate already exists when it is added.
        status.addView(errorViewDelegate.contentView)
    }

    private fun addCalendarDrawable(view: TextView, @DrawableRes drawableRes: Int) {
        // The drawable goes in the left slot at its intrinsic size, tinted to the accent colour;
        // if the resource cannot be loaded, null is passed and the text shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, drawableRes)?.apply {
                setTint(
                    ContextCompat.getColor(
                        context,
                        tv.twitch.android.core.resources.R.color.generic_user_notice_accent
                    )
                )
            },
            null,
            null,
            null
        )
    }

    private fun renderCampaignInfo(campaign: UserDropCampaignModel) {
        campaignName.text = campaign.name
        gameInfo.text = context.getString(
            tv.twitch.android.core.strings.R.string.game_info_format,
            campaign.gameName,
            campaign.ownerName
        )

        addCalendarDrawable(startText, R.drawable.ic_date_start)
        startTime.text = coreDateUtil.getLocalizedDateAndTimeString(campaign.startAt)
        addCalendarDrawable(endText, R.drawable.ic_date_end)
        endTime.text = coreDateUtil.getLocalizedDateAndTimeString(campaign.endAt)
    }

    private fun renderConnectButton(campaign: UserDropCampaignModel) {
        // The connect section is hidden once the account is connected.
        sectionConnect.visibilityForBoolean(!campaign.isAccountConnected)
        // The listener is replaced on every render, so it always pushes the connection URL of the
        // campaign drawn last.
        connectButton.setOnClickListener {
            campaignViewHelper.pushEvent(ConnectAccount(campaign.connectionUrl))
        }
    }

    override fun eventObserver(): Flowable<CampaignViewEvent> {
        // Delegating here means ConnectAccount from this class and any events the helper pushes
        // share one stream.
        return campaignViewHelper.eventObserver()
    }

    override fun render(state: DropCampaignPresenterState) {
        // The spinner is hidden for both states, so no rendered state leaves it showing.
        loading.visibility = View.GONE
        // These sections are cleared before the branch so a second Loaded does not append rows to
        // the previous ones, and an Error leaves them empty.
        sectionRewards.removeAllViews()
        sectionEarn.removeAllViews()
        sectionRedeem.removeAllViews()

        when (state) {
            is DropCampaignPresenterState.Loaded -> {
                // Each state hides the other state's view, so only one is visible at a time.
                status.visibility = View.GONE
                content.visibility = View.VISIBLE

                renderCampaignInfo(state.campaign)
                campaignViewHelper.renderRewardList(sectionRewards, state.campaign)
                campaignViewHelper.renderRules(sectionEarn, state.campaign)
                campaignViewHelper.renderRedemptionInstructions(sectionRedeem, state.campaign)
                campaignViewHelper.setupPopOutButton(detailsLink, state.campaign.detailsUrl)
                renderConnectButton(state.campaign)
            }

            is DropCampaignPresenterState.Error -> {
                // The header texts, times and connect section keep their last values here, but
                // they are hidden along with content.
                content.visibility = View.GONE
                status.visibility = View.VISIBLE
            }
        }
    }
}
