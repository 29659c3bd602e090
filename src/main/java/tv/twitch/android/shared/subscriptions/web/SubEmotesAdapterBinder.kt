/*
 * Fills a single-section recycler adapter with a channel's subscriber emotes. create builds the
 * adapter, adds one SubscriptionInfoSection backed by a UniqueArrayList, and wraps the adapter.
 * bindChannelInfo then sets the section's header labels and hands it one SubEmoteAdapterItem per
 * filtered emote. The adapter property exposes the wrapped adapter to whatever displays it.
 */
package tv.twitch.android.shared.subscriptions.web

import android.content.Context
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.adapters.UniqueArrayList
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel

class SubEmotesAdapterBinder(
    private val mContext: Context,
    private val mSection: SubscriptionInfoSection,
    private val mAdapterWrapper: TwitchSectionAdapterWrapper
) {

    val adapter: TwitchSectionAdapter
        get() = mAdapterWrapper.adapter

    fun bindChannelInfo(channelDisplayName: String, channelInfoModel: ChannelInfoModel) {
        // The emote count both picks the plural form and is inserted into the description; for
        // example, 3 emotes selects the plural form with 3 filled in.
        val benefitsCount: Int = channelInfoModel.filteredEmotes.size
        mSection.setLabels(
          mContext.resources.getString(R.string.support_and_get_sweet_benefits, channelDisplayName),
          mContext.resources.getQuantityString(R.plurals.subscribe_benefits_description,
            benefitsCount, benefitsCount)
        )
        val adapterItems: MutableList<RecyclerAdapterItem> = channelInfoModel.filteredEmotes.map {
            SubEmoteAdapterItem(
              mContext,
              it
            ) }.toMutableList()
        mSection.setAdapterItems(adapterItems)
    }

    companion object {
        fun create(context: Context, primaryFragmentActivityType: PrimaryFragmentActivityType): SubEmotesAdapterBinder {
            val adapter = TwitchSectionAdapter()
            val list: UniqueArrayList<RecyclerAdapterItem> = UniqueArrayList()
            val section = SubscriptionInfoSection(list, primaryFragmentActivityType)
            // The section is added before wrapping, so the wrapper's adapter already holds it when
            // the binder is returned.
            adapter.addSection(section)
            val wrapper = TwitchSectionAdapterWrapper(adapter)
            return SubEmotesAdapterBinder(context, section, wrapper)
        }
    }

}
