/*
 * Builds the text and list views of a drop campaign's detail screen and appends them to
 * LinearLayouts passed in by the caller. renderRules writes one block per objective,
 * renderRedemptionInstructions writes the claim, connect and marketing bullets, and
 * renderRewardList inflates one row per distinct reward. Every rule line comes from
 * makeRuleTextView, gets its text from AnnotationSpanHelper using the companion's annotation keys,
 * and is then wrapped by toBullet or toIndentedSpan. Clickable parts do not navigate on their own:
 * they push CampaignViewEvent values through the delegated dispatcher, so something must observe
 * it. Views are only ever added here, so rendering twice into the same container duplicates its
 * content.
 */
package tv.twitch.android.feature.drops.campaign.details

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringFormatter
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.drops.pub.models.DropBenefitModel
import tv.twitch.android.shared.drops.pub.models.EventBasedDropModel
import tv.twitch.android.shared.drops.pub.models.ManualTriggerDropModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.DateRange
import tv.twitch.android.util.DateRangeUtil
import tv.twitch.android.util.ReadableDateUtil

/** This class re-styles raw campaign data into views which hit the sweet spots in campaign view */
class DropCampaignViewHelper @Inject constructor(
    private val context: FragmentActivity,
    private val dateRangeUtil: DateRangeUtil,
    private val eventDispatcher: EventDispatcher<CampaignViewEvent>,
    private val stringFormatter: StringFormatter
) : IEventDispatcher<CampaignViewEvent> by eventDispatcher {

    /**
     * Built from the activity, so inflated layouts pick up the activity's theme.
     */
    private val inflater = LayoutInflater.from(context)
    private val annotationSpanHelper = AnnotationSpanHelper(context)
    private val readableDateUtil = ReadableDateUtil()
    /**
     * Pixel gap used for every BulletSpan, and also the source of the leading margin in
     * toIndentedSpan, so indented lines line up with bullet text.
     */
    private val indent = context.resources.getDimensionPixelOffset(CoreR.dimen.default_margin_three_quarters)

    /**
     * Use this to append all the snippets of rules like the bullet "Watch 5 minutes and claim Thing, Thing".
     * It'll make span spans, string formats, and plurals all at once.
     */
    fun renderRules(container: LinearLayout, campaignModel: UserDropCampaignModel) {
        // All time-based drops together count as one objective, because addTimedRules lists them
        // under a single header. For example, 3 timed, 2 event and 0 manual drops give 1 + 2 + 0 =
        // 3 objectives.
        var dropCount =
            min(campaignModel.timeBasedDrops.size, 1) + campaignModel.eventBasedDrops.size +
                campaignModel.manualTriggerDrops.size
        // A campaign with a single objective gets no "Objective n" header, only its channel link
        // and rules.
        val showNumberedHeaders = dropCount > 1
        // Post-incremented at each objective, so numbers run in the order timed, then event, then
        // manual, starting at 1.
        var currentDrop = 1
        if (campaignModel.timeBasedDrops.isNotEmpty()) {
            objectiveBoilerplate(container, campaignModel, showNumberedHeaders, currentDrop++)
            addTimedRules(container, campaignModel)
        }
        campaignModel.eventBasedDrops.forEach {
            objectiveBoilerplate(container, campaignModel, showNumberedHeaders, currentDrop++)
            addEventDropRules(container, campaignModel, it)
        }
        campaignModel.manualTriggerDrops.forEach {
            objectiveBoilerplate(container, campaignModel, showNumberedHeaders, currentDrop++)
            addManualDropRules(container, it)
        }
    }

    private fun addTimedRules(
        container: LinearLayout,
        campaignModel: UserDropCampaignModel
    ) {
        campaignModel.timeBasedDrops.forEach {
            // Only two shapes produce a line: watch time with no sub requirement, or subs with no
            // watch time. A drop where both are positive, or both are zero, adds nothing to the
            // container.
            if (it.minutesRequired > 0 && it.requiredDropsSubs == 0) {
                // hasPrecondition picks the "more" wording of the same plural.
                val format = if (it.hasPrecondition) {
                    StringsR.plurals.campaign_directions_watchtime_more
                } else {
                    StringsR.plurals.campaign_directions_watchtime
                }
                // The plural quantity is the number of benefits. The positional arguments are the
                // formatted watch duration and the localized list of benefit names, and the
                // "rewards" annotation is rendered bold.
                val span = annotationSpanHelper.createAnnotatedSpannable(
                    format,
                    mapOf(
                        MARKDOWN_KEY_REWARDS to AnnotationSpanArgType.Bold
                    ),
                    it.benefits.size,
                    DateUtil.formatTimespanFromTimeUnit(
                        it.minutesRequired.toLong(),
                        TimeUnit.MINUTES,
                        context
                    ),
                    it.benefits.toLocalizedList()
                )
                // A date prefix is added only when this drop's window differs from the campaign's.
                val spanWithDate = maybePrependDate(span, campaignModel.dateRange(), it.dateRange())
                val tv = makeRuleTextView()
                tv.text = spanWithDate.toBullet()
                container.addView(tv)
            } else if (it.minutesRequired == 0 && it.requiredDropsSubs > 0) {
                val format = if (it.hasPrecondition) {
                    StringsR.plurals.campaign_directions_sub_drops_more
                } else {
                    StringsR.plurals.campaign_directions_sub_drops
                }
                val span = annotationSpanHelper
                    .createAnnotatedSpannable(
                        format,
                        mapOf(
                            MARKDOWN_KEY_REWARDS to AnnotationSpanArgType.Bold
                        ),
                        it.benefits.size,
                        (it.requiredDropsSubs - it.currentDropsSubs).toString(),
                        it.benefits.toLocalizedList()
                    )
                val tv = makeRuleTextView()
                tv.text = span.toBullet()
                container.addView(tv)
            }
        }
    }

    /**
     * Use this to add an "Objective n" header if we're showing multiple objectives, and always add the link to the
     * participating channels
     */
    private fun objectiveBoilerplate(
        container: LinearLayout,
        campaignModel: UserDropCampaignModel,
        showNumberedHeaders: Boolean,
        dropNumber: Int
    ) {
        // The participating-channel link below is added for every objective, whether or not a
        // header is shown.
        if (showNumberedHeaders) {
            addNumberedObjectiveHeader(container, dropNumber)
        }
        addParticipatingChannelLink(container, campaignModel)
    }

    private fun addEventDropRules(
        container: LinearLayout,
        campaignModel: UserDropCampaignModel,
        eventDropModel: EventBasedDropModel
    ) {
        // First line: the game name and the mission name, with the "mission" annotation shown
        // bold.
        val linkAppendedSpan = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.campaign_directions_watch_event,
            mapOf(
                MARKDOWN_KEY_MISSION to AnnotationSpanArgType.Bold
            ),
            campaignModel.gameName,
            eventDropModel.missionName
        )
        val linkAppendedSpanWithDate =
            maybePrependDate(
                linkAppendedSpan,
                campaignModel.dateRange(),
                eventDropModel.dateRange()
            )
        val tv1 =
            makeRuleTextView()
        tv1.text = linkAppendedSpanWithDate.toBullet()
        container.addView(tv1)
        val missionDescription = eventDropModel.missionDescription
        val tv2 =
            makeRuleTextView()
        // The mission description is not bulleted. It only gets the bullet's leading margin, so it
        // reads as a continuation of the line above.
        tv2.text = missionDescription.toIndentedSpan()
        // The colour comes from the view's own context so the theme is resolved the same way as
        // for the inflated views.
        tv2.setTextColor(ContextCompat.getColor(tv2.context, CoreR.color.text_alt_2))
        container.addView(tv2)
        // Claim line: the plural quantity is the benefit count and the claim window is given in
        // seconds. Both the rewards and the time limit are bold.
        val claimEventSpan = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.plurals.campaign_directions_claim_event,
            mapOf(
                MARKDOWN_KEY_REWARDS to AnnotationSpanArgType.Bold,
                MARKDOWN_KEY_TIMELIMIT to AnnotationSpanArgType.Bold
            ),
            eventDropModel.benefits.size,
            eventDropModel.benefits.toLocalizedList(),
            DateUtil.formatTimespanFromTimeUnit(
                eventDropModel.claimDurationSeconds.toLong(),
                TimeUnit.SECONDS,
                context
            )
        )
        val tv3 = makeRuleTextView()
        tv3.text = claimEventSpan.toBullet()
        container.addView(tv3)
    }

    private fun addManualDropRules(
        container: LinearLayout,
        manualTriggerDrop: ManualTriggerDropModel
    ) {
        // Plain resource text with no annotations. Manual drops also never get a date prefix.
        val watchSpan = SpannableString(context.getString(StringsR.string.campaign_directions_manual_wait))
        val manualMarkdownSpan = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.plurals.campaign_directions_claim_manual,
            mapOf(
                MARKDOWN_KEY_REWARDS to AnnotationSpanArgType.Bold,
                MARKDOWN_KEY_TIMELIMIT to AnnotationSpanArgType.Bold
            ),
            manualTriggerDrop.benefits.size,
            manualTriggerDrop.benefits.toLocalizedList(),
            DateUtil.formatTimespanFromTimeUnit(
                manualTriggerDrop.claimDurationSeconds.toLong(),
                TimeUnit.SECONDS,
                context
            )
        )
        val tv1 = makeRuleTextView()
        tv1.text = watchSpan.toBullet()
        container.addView(tv1)
        val tv2 = makeRuleTextView()
        tv2.text = manualMarkdownSpan.toBullet()
        container.addView(tv2)
    }

    private fun addNumberedObjectiveHeader(
        container:
        LinearLayout,
        objectiveNumber: Int
    ) {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly.
        val tv = inflater.inflate(R.layout.objective_header, container, false) as TextView
        tv.text = tv.context.getString(StringsR.string.objective_ordinal, objectiveNumber)
        container.addView(tv)
    }

    private fun addParticipatingChannelLink(
        container:
        LinearLayout,
        campaignModel: UserDropCampaignModel
    ) {
        val tv = makeRuleTextView()
        // Without LinkMovementMethod the clickable annotation span would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.campaign_directions_channel,
            mapOf(
                MARKDOWN_KEY_PARTICIPATING_CHANNEL to AnnotationSpanArgType.BoldClickable {
                    // A tap pushes ViewChannels carrying only the campaign's game name.
                    pushEvent(
                        CampaignViewEvent.ViewChannels(campaignModel.gameName)
                    )
                }
            )
        ).toBullet()
        container.addView(tv)
    }

    /**
     * Pairs a drop's startAt and endAt so it can be compared with the campaign's range in
     * maybePrependDate.
     */
    private fun TimeBasedDropModel.dateRange() = DateRange(startAt, endAt)
    private fun EventBasedDropModel.dateRange() = DateRange(startAt, endAt)

    private fun UserDropCampaignModel.dateRange(): DateRange {
        return DateRange(startAt, endAt)
    }

    /**
     * Use this to maybe tack on something like "July 12 - July 13 • Watch..."
     *
     * @param fallbackRange the 'main' date range, e.g. the whole campaign.
     * @param specificRange the date range of the single drop; it is only shown when it differs from [fallbackRange]
     */
    private fun maybePrependDate(
        span: CharSequence,
        fallbackRange: DateRange,
        specificRange: DateRange
    ): CharSequence {
        // Equal ranges mean the drop runs for the whole campaign, so the rule text is returned
        // unchanged.
        if (fallbackRange == specificRange) {
            return span
        }
        // A range that falls within one day shows one short date. Otherwise the date_range string
        // is formatted with the start and end dates.
        val dateString = if (dateRangeUtil.isDateInDay(
                specificRange.startDate,
                specificRange.endDate
            )
        ) {
            readableDateUtil.getShortMonthDayDateString(specificRange.startDate)
        } else {
            val startDateString = readableDateUtil
                .getShortMonthDayDateString(specificRange.startDate)
            val endDateString = readableDateUtil.getShortMonthDayDateString(
                specificRange.endDate
            )

            context.getString(StringsR.string.date_range, startDateString, endDateString)
        }

        val spannable = SpannableString(dateString)
        // Bold covers only the date text, not the separator or the rule.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, dateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The result reads "date • rule". TextUtils.concat keeps the spans of each piece,
        // including the bold text from the rule's annotations.
        return TextUtils.concat(spannable, " • ", span)
    }

    /**
     * Use this to add the claim, account connection and marketing rules
     */
    fun renderRedemptionInstructions(container: LinearLayout, campaignModel: UserDropCampaignModel) {

        // With time-based drops, rewards are claimed later, so the text carries a clickable
        // inventory link. Without them, the plain immediate-claim text is used.
        val inventoryPage = if (campaignModel.timeBasedDrops.isNotEmpty()) {
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.campaign_rule_claim_anytime,
                mapOf(
                    MARKDOWN_KEY_INVENTORY_PAGE to AnnotationSpanArgType.BoldClickable {
                        pushEvent(CampaignViewEvent.ViewInventory)
                    }
                )
            )
        } else {
            val ruleText = context.getString(StringsR.string.campaign_rule_claim_immediate)
            SpannableString(ruleText)
        }

        // The game name is the format argument. Tapping the link pushes ConnectAccount with the
        // campaign's connection URL.
        val connect = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.campaign_rule_connect,
            mapOf(
                MARKDOWN_KEY_CONNECT_URL to AnnotationSpanArgType.BoldClickable {
                    pushEvent(CampaignViewEvent.ConnectAccount(campaignModel.connectionUrl))
                }
            ),
            campaignModel.gameName
        )
        // The owner name is the format argument. This line has no clickable span, so no movement
        // method is set on its view.
        val marketing = context.getString(StringsR.string.campaign_rule_marketing_link, campaignModel.ownerName)
        val marketingSpan = SpannableString(marketing)

        // The order of the added views sets the on-screen order: claim, then connect, then
        // marketing.
        val inventoryPageTv = makeRuleTextView()
        inventoryPageTv.movementMethod = LinkMovementMethod.getInstance()
        inventoryPageTv.text = inventoryPage.toBullet()
        container.addView(inventoryPageTv)

        val connectTv = makeRuleTextView()
        connectTv.movementMethod = LinkMovementMethod.getInstance()
        connectTv.text = connect.toBullet()
        container.addView(connectTv)

        val marketingTv = makeRuleTextView()
        marketingTv.text = marketingSpan.toBullet()
        container.addView(marketingTv)
    }

    fun setupPopOutButton(detailsLink: TextView, url: String) {
        // getDrawable can return null, so the tint is applied through a safe call. The icon goes
        // in the start (left) slot of the link.
        val popOutIcon = ContextCompat.getDrawable(context, CoreR.drawable.ic_popout_small)
        popOutIcon?.setTint(ContextCompat.getColor(context, CoreR.color.text_link))
        detailsLink.setCompoundDrawablesWithIntrinsicBounds(popOutIcon, null, null, null)

        detailsLink.movementMethod = LinkMovementMethod.getInstance()
        // The tap is only reported as ViewMarketing with the given url; opening it is up to
        // whoever observes the dispatcher.
        detailsLink.setOnClickListener {
            pushEvent(CampaignViewEvent.ViewMarketing(url))
        }
    }

    fun renderRewardList(container: LinearLayout, campaignModel: UserDropCampaignModel) {
        // Benefits are gathered in the order timed, event, manual.
        val time = campaignModel.timeBasedDrops.map { it.benefits }.flatten()
        val event = campaignModel.eventBasedDrops.map { it.benefits }.flatten()
        val manual = campaignModel.manualTriggerDrops.map { it.benefits }.flatten()
        // distinct() compares by equals and keeps the first occurrence, so a benefit shared by
        // several drops is listed once.
        val rewards = listOf(time, event, manual)
            .flatten()
            .distinct()

        rewards.forEach { inflateRewardItem(container, it) }
    }

    private fun inflateRewardItem(container: LinearLayout, it: DropBenefitModel) {
        val rewardItem = inflater.inflate(R.layout.reward_list_item, container, false)

        (rewardItem.findViewById<View>(R.id.reward_icon) as NetworkImageWidget).setImageURL(it.imageAssetUrl)
        rewardItem.findViewById<TextView>(R.id.reward_name).text = it.name
        val quantityTv = rewardItem.findViewById<TextView>(R.id.reward_quantity)
        // -1 shows the unlimited text, 0 or 1 hides the quantity, and any other value shows "up to
        // N". For example, a limit of 5 gives "up to 5".
        when (it.entitlementLimit) {
            -1 -> {
                quantityTv.text = quantityTv.context.getString(StringsR.string.quantity_unlimited)
            }
            // No quantity is shown for a limit of 0 or 1
            0, 1 -> {
                // GONE also frees the view's space in the row.
                quantityTv.visibility = View.GONE
            }
            else -> {
                quantityTv.text =
                    quantityTv.context.getString(StringsR.string.quantity_up_to, it.entitlementLimit)
            }
        }

        container.addView(rewardItem)
    }

    /**
     * Joins the benefit names into a localized list.
     */
    private fun List<DropBenefitModel>.toLocalizedList(): String = stringFormatter
        .localizedList(
            context,
            this.map { it.name }
        )

    companion object {
        private const val MARKDOWN_KEY_REWARDS = "rewards"
        private const val MARKDOWN_KEY_MISSION = "mission"
        private const val MARKDOWN_KEY_TIMELIMIT = "time-limit"
        private const val MARKDOWN_KEY_PARTICIPATING_CHANNEL = "participating-channel"
        private const val MARKDOWN_KEY_INVENTORY_PAGE = "inventory-page"
        private const val MARKDOWN_KEY_CONNECT_URL = "connect-url"
    }

    /**
     * The style is passed as defStyleRes with defStyleAttr 0, so RuleItemStyle applies directly to
     * every rule line.
     */
    private fun makeRuleTextView(): TextView = TextView(context, null, 0, R.style.RuleItemStyle).apply {
        setLinkTextColor(ContextCompat.getColor(context, CoreR.color.text_link))
    }

    private fun CharSequence.toBullet(): Spannable {
        // An existing Spannable is reused and changed in place, which keeps its annotation spans.
        // Any other CharSequence is wrapped in a new SpannableString.
        val spannable: Spannable = (this as? Spannable) ?: SpannableString(this)
        // One BulletSpan covers the whole text, with the gap set to indent.
        spannable.setSpan(BulletSpan(indent), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun CharSequence.toIndentedSpan(): Spannable {

        val spannable: Spannable = (this as? Spannable) ?: SpannableString(this)
        val margin = BulletSpan(indent)
        // getLeadingMargin(true) gives the full width a bullet takes up, so a Standard margin of
        // that width starts the text exactly where bulleted text starts.
        val bulletMargin = margin.getLeadingMargin(true)
        val standard = LeadingMarginSpan.Standard(bulletMargin)

        spannable.setSpan(standard, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
}
