/*
 * Rebuilds the sectioned inventory list from drop data and routes row taps out as events. Each
 * bind clears the adapter and then adds sections in a fixed order: the instructions, an
 * in-progress header with one section per campaign, and a claimed header with the claimed drops.
 * Rows receive the same dispatcher that this class delegates to, so subscribers here see the
 * clicks.
 */
package tv.twitch.android.feature.drops.inventory.adapter

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.drops.pub.models.DropBenefitModel
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.list.SimpleTextRecyclerItem

/**
 * Binds all the inventory sections, conditions, viewholder data, etc. into a
 * [TwitchSectionAdapter] as consumable [tv.twitch.android.core.adapters.RecyclerAdapterItem]s.
 */
class InventoryAdapterBinder
/**
 * Delegating IEventDispatcher to the injected dispatcher lets callers observe row clicks on this
 * binder without holding the dispatcher itself.
 */
@Inject constructor(
    private val context: Context,
    val adapter: TwitchSectionAdapter,
    private val eventDispatcher: EventDispatcher<InventoryAdapterBinder.ClickEvent>
) : IEventDispatcher<InventoryAdapterBinder.ClickEvent> by eventDispatcher {

    sealed class ClickEvent {

        /** When a claimed drop instance is clicked. */
        data class InventoryDropClicked(val dropModel: DropRewardModel) : ClickEvent()

        /** When a drop benefit is tapped. */
        data class CampaignDropClicked(
            val campaignModel: UserDropCampaignModel,
            val dropModel: TimeBasedDropModel,
            val benefitModel: DropBenefitModel
        ) : ClickEvent()


        /** When a claim button is tapped. */
        data class ClaimButtonClicked(
            val dropInstanceId: String,
            val campaignModel: UserDropCampaignModel,
            val dropModel: TimeBasedDropModel,
        ) : ClickEvent()
    }

    fun bindDropsAndCampaigns(
        dropsList: List<DropRewardModel>,
        inProgressCampaigns: List<UserDropCampaignModel>,
    ) {
        // Clearing first makes each call a full rebuild rather than an append.
        clear()
        addDropsInstructionsSection()
        // An empty list adds neither its header nor its section, so with both lists empty only the
        // instructions remain. For example, two campaigns and no claimed drops give the
        // instructions, the in-progress header, then two campaign sections.
        if (inProgressCampaigns.isNotEmpty()) {
            addSectionMetaHeader(StringsR.string.drops_in_progress)
            inProgressCampaigns.forEach { addCampaignSection(it) }
        }

        if (dropsList.isNotEmpty()) {
            addSectionMetaHeader(StringsR.string.drops_claimed)
            addInventorySection(dropsList)
        }
    }

    fun clear() = adapter.clearSections()

    // Each header is its own one-item section, keyed by the resolved header text rather than a
    // constant id.
    private fun addSectionMetaHeader(resId: Int) {
        val headerText = context.getString(resId)
        val platformItems = listOf(
            SimpleTextRecyclerItem(
                headerText,
                R.layout.drops_inventory_list_header,
            ),
        )
        adapter.addContentSection(headerText, platformItems)
    }

    private fun addDropsInstructionsSection() {
        val string = context.getString(StringsR.string.inventory_drop_list_explainer)
        val items = listOf(SimpleTextRecyclerItem(string))
        // The explainer appears only as its text row, never with a section header.
        val config = SectionHeaderDisplayConfig.NEVER_SHOW
        adapter.addContentSection(
            ADAPTER_INSTRUCTIONS_ID,
            items,
            config = HeaderConfig(config)
        )
    }

    private fun addInventorySection(items: List<DropRewardModel>) {
        adapter.addContentSection(
            ADAPTER_INVENTORY_ID,
            items = items.map { ClaimedDropRecyclerItem(it, eventDispatcher) }
        )
    }

    // Each benefit of each time-based drop becomes its own row. A campaign with 2 drops of 3
    // benefits each yields 6 rows, in drop order and then benefit order.
    private fun addCampaignSection(campaignModel: UserDropCampaignModel) {
        val recyclerItems = campaignModel.timeBasedDrops
            .map { dropModel -> dropModel.benefits
                .map { benefitModel -> MinutesWatchedDropBenefitRecyclerItem(
                    campaignModel = campaignModel,
                    dropModel = dropModel,
                    benefitModel = benefitModel,
                    eventDispatcher = eventDispatcher,
                ) }
            }.flatten()
        // The campaign id keys the section, and the campaign name is always shown as its header.
        adapter.addContentSection(
            key = campaignModel.id,
            items = recyclerItems,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.ALWAYS_SHOW,
                titleText = campaignModel.name
            )
        )
    }

    private companion object {
        /**
         * Fixed keys for the instructions and claimed sections, while campaign sections use the
         * campaign id.
         */
        const val ADAPTER_INSTRUCTIONS_ID = "info"
        const val ADAPTER_INVENTORY_ID = "Inventory"
    }
}
