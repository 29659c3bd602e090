/*
 * Sorts subscription benefit rows into four headed sections of one section adapter. The create
 * method builds the Android, Turbo, gifted and other sections, in that order, and registers each
 * with a new adapter before wrapping them in the binder. Each add method turns its models into
 * benefit items with a shared click callback and appends them to its section. The clear method
 * empties all four sections and tells the adapter that its data changed.
 */
package tv.twitch.android.shared.subscriptions.list

import android.content.Context

import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.UniqueArrayList
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel

class SubscriptionListAdapterBinder(
    private val context: Context,
    private val androidSection: ContentAdapterSection,
    private val turboSection: ContentAdapterSection,
    private val giftedSection: ContentAdapterSection,
    private val otherSection: ContentAdapterSection,
    val adapter: TwitchSectionAdapter
) {

    companion object {

        /**
         * Each section gets a header with the given string and the IF_CONTENT display setting, and
         * it stores its items in a UniqueArrayList.
         */
        private fun createAdapterSection(context: Context, headerId: Int) =
            ContentAdapterSection(HeaderConfig(SectionHeaderDisplayConfig.IF_CONTENT, context.getString(headerId)), UniqueArrayList())

        fun create(context: Context): SubscriptionListAdapterBinder {
            val adapter = TwitchSectionAdapter()

            // Sections are added to the adapter in this order: Android, Turbo, gifted and then
            // other.
            val androidSection = createAdapterSection(context, StringR.string.android_subscriptions)
            adapter.addSection(androidSection)
            val turboSection = createAdapterSection(context, StringR.string.ad_free_subscription)
            adapter.addSection(turboSection)
            val giftSection = createAdapterSection(context, StringR.string.gifted_subscriptions)
            adapter.addSection(giftSection)
            val otherSection = createAdapterSection(context, StringR.string.other_subscriptions)
            adapter.addSection(otherSection)

            return SubscriptionListAdapterBinder(context, androidSection, turboSection, giftSection, otherSection, adapter)
        }
    }

    /**
     * None of the add methods clears its section first, so calling one again appends more rows.
     * Call clear before reloading.
     */
    fun addAndroidSubscriptions(subscriptions: List<SubscriptionBenefitNodeModel>, clickListener: (SubscriptionBenefitNodeModel) -> Unit) {
        subscriptions.map {
            SubscriptionBenefitRecyclerItem(context, it, clickListener)
        }.let { androidSection.appendItems(it) }
    }

    fun addGiftSubscriptions(subscriptions: List<SubscriptionBenefitNodeModel>, clickListener: (SubscriptionBenefitNodeModel) -> Unit) {
        subscriptions.map {
            SubscriptionBenefitRecyclerItem(context, it, clickListener)
        }.let { giftedSection.appendItems(it) }
    }

    fun addOtherSubscriptions(subscriptions: List<SubscriptionBenefitNodeModel>, clickListener: (SubscriptionBenefitNodeModel) -> Unit) {
        subscriptions.map {
            SubscriptionBenefitRecyclerItem(context, it, clickListener)
        }.let { otherSection.appendItems(it) }
    }

    fun addTurboSubscription(subscriptions: List<SubscriptionBenefitNodeModel>, clickListener: (SubscriptionBenefitNodeModel) -> Unit) {
        subscriptions.map {
            SubscriptionBenefitRecyclerItem(context, it, clickListener)
        }.let { turboSection.appendItems(it) }
    }

    /**
     * All four sections are emptied before one notifyDataSetChanged call updates the adapter.
     */
    fun clear() {
        androidSection.clear()
        otherSection.clear()
        giftedSection.clear()
        turboSection.clear()
        adapter.notifyDataSetChanged()
    }
}
