package tv.twitch.android.shared.ui.elements.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.resources.R

/**
 * Utility function to return an inflated instance of the ListViewDelegate for use within our
 * emote palette screens.
 *
 * @param inflater LayoutInflater passed to the method from the containing
 * @param root Root view containing the container ViewGroup the listview delegate will be added to
 * @param context Relevant context
 * @param viewId id of container ViewGroup
 * @param emoteWidth specifies how wide the emotes should be and margins between emotes
 * @param idConfig Configuration for this instances' custom recycler pool, so that multiple
 * modules can have an Emote list without accidentally sharing the recycler pool.
 */
fun createEmoteListViewDelegate(
    inflater: LayoutInflater,
    root: View,
    context: Context,
    viewId: Int,
    emoteWidth: EmoteWidth,
    idConfig: ContentListViewDelegate.CustomRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig()
): ContentListViewDelegate {
    // configure emote list to be solely list of cells based on maximum column width
    val listViewConfig = ListViewDelegateConfig.custom(
        ListOrGridSpacingItemDecoration(
            context,
            R.dimen.default_margin_large
        ),
        SpanCountStrategy.MaxItemWidth(emoteWidth.marginResId)
    )
    // Throws if viewId is absent from root, since the lookup result is used as a non-null parent.
    val parent = root.findViewById<ViewGroup>(viewId)
    val adapter = ContentListViewDelegate.createCustom(
        inflater,
        parent,
        listViewConfig,
        NoContentConfig.createDefaultConfig(context),
        customRecyclerIdConfig = idConfig,
    )
    // The delegate is inflated against parent but not attached; this step places its view inside
    // parent and detaches it from any previous parent first.
    adapter.removeFromParentAndAddTo(parent)
    return adapter
}
