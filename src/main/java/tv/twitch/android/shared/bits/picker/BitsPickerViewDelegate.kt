/*
 * Shows the bits picker as two grids that take turns on screen: a grid of cheermotes, or the tiers
 * of one cheermote when the Loaded state names a selected one. render receives each presenter
 * state, hides or shows the loading indicator, the grids and the buy bits button, and builds a new
 * adapter for the visible grid. The selection changes only through a new state passed to render.
 * This class only turns taps on cells, the buy bits button and the close button into Event values
 * through pushEvent.
 */
package tv.twitch.android.shared.bits.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as coreR
import tv.twitch.android.core.strings.R as stringsR

/**
 * The picker's two grids: cheermotes, and the tiers of the chosen cheermote. Only tiers that may
 * be shown in the bits card are offered.
 */
class BitsPickerViewDelegate(
    context: Context,
    container: ViewGroup
) : RxViewDelegate<BitsPickerPresenter.State, BitsPickerViewDelegate.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.bits_picker_view, container, false)
) {

    /**
     * TierClicked carries the tier's minBitsAmount, because the tier grid builds each cell from
     * that amount.
     */
    sealed class Event : ViewDelegateEvent {
        data class CheermoteClicked(val cheermote: Cheermote) : Event()
        data class TierClicked(val cheermote: Cheermote, val bitsAmount: Int) : Event()
        object BuyBitsClicked : Event()
        object BackClicked : Event()
    }

    private val title: TextView = contentView.findViewById(R.id.emote_title)
    private val loadingIndicator: View = contentView.findViewById(R.id.loading_indicator)
    private val buyBitsButton: View = contentView.findViewById(R.id.buy_bits_button)
    private val closeButton: View = contentView.findViewById(R.id.close_button)
    private val cheermoteGrid: GridView = contentView.findViewById(coreR.id.bits_picker_cheermote_gridview)
    private val tierGrid: GridView = contentView.findViewById(coreR.id.bits_picker_cheermote_tiers_gridview)

    init {
        buyBitsButton.setOnClickListener { pushEvent(Event.BuyBitsClicked) }
        closeButton.setOnClickListener { pushEvent(Event.BackClicked) }
    }

    override fun render(state: BitsPickerPresenter.State) {
        // The indicator shows only for Loading; Error and Loaded both hide it here, before their
        // own branch runs.
        loadingIndicator.visibilityForBoolean(state is BitsPickerPresenter.State.Loading)
        when (state) {
            BitsPickerPresenter.State.Loading -> {
                // Loading leaves the title as the last state set it; Error below replaces it with
                // the network error text.
                cheermoteGrid.visibility = View.GONE
                tierGrid.visibility = View.GONE
                buyBitsButton.visibility = View.GONE
            }
            is BitsPickerPresenter.State.Error -> {
                cheermoteGrid.visibility = View.GONE
                tierGrid.visibility = View.GONE
                buyBitsButton.visibility = View.GONE
                title.text = context.getString(stringsR.string.network_error)
            }
            is BitsPickerPresenter.State.Loaded -> renderLoaded(state)
        }
    }

    /**
     * A null selectedCheermote means the cheermote list is shown; otherwise only the tiers of the
     * selected cheermote are shown. Each call builds a new adapter, so the grid redraws from this
     * state and not from the cells it held before.
     */
    private fun renderLoaded(state: BitsPickerPresenter.State.Loaded) {
        buyBitsButton.visibilityForBoolean(state.isBuyBitsEnabled)
        val selected = state.selectedCheermote
        if (selected == null) {
            title.text = context.getString(stringsR.string.bits)
            // Cheermotes with no tiers are dropped by mapNotNull. Each remaining one gets its
            // first tier's minimum amount, which picks the image, while showAmount false labels it
            // with the prefix. For example, a cheermote with tiers 1 and 100 shows the image for
            // 1.
            cheermoteGrid.adapter = BitsItemAdapter(
                state.cheermotes.mapNotNull { cheermote ->
                    cheermote.tiers.firstOrNull()?.let { tier -> cheermote to tier.minBitsAmount }
                },
                state.cheermotesHelper,
                showAmount = false
            ) { cheermote, _ -> pushEvent(Event.CheermoteClicked(cheermote)) }
            cheermoteGrid.visibility = View.VISIBLE
            tierGrid.visibility = View.GONE
        } else {
            title.text = selected.prefix
            // Tiers with canShowInBitsCard false are skipped, and each kept tier becomes a cell
            // labelled with its minimum amount. For example, tiers 1, 100 and 1000 with 1000
            // hidden give two cells, "1" and "100".
            tierGrid.adapter = BitsItemAdapter(
                selected.tiers.filter { it.canShowInBitsCard }.map { selected to it.minBitsAmount },
                state.cheermotesHelper,
                showAmount = true
            ) { cheermote, amount -> pushEvent(Event.TierClicked(cheermote, amount)) }
            tierGrid.visibility = View.VISIBLE
            cheermoteGrid.visibility = View.GONE
        }
    }

    /**
     * One cell per (cheermote, bits amount): the cheermote image for that amount and, for tiers,
     * the amount.
     */
    private class BitsItemAdapter(
        private val items: List<Pair<Cheermote, Int>>,
        private val cheermotesHelper: CheermotesHelper,
        private val showAmount: Boolean,
        private val onClick: (Cheermote, Int) -> Unit
    ) : BaseAdapter() {
        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        /**
         * The position is the id, since the pairs carry no stable id of their own.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // GridView hands back recycled cells in convertView. The image, text and listener are
            // all set again below, so a reused cell shows nothing of its old item.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.bits_item, parent, false)
            val (cheermote, amount) = items[position]
            // The URL asks for the animated image at this exact amount, so each tier cell shows
            // that tier's own art.
            view.findViewById<NetworkImageWidget>(R.id.bit_icon).setImageURL(
                cheermotesHelper.getBitsImageUrl(cheermote.prefix, amount, CheermoteAnimationType.Animated, parent.context)
            )
            view.findViewById<TextView>(R.id.bit_text).apply {
                text = if (showAmount) amount.toString() else cheermote.prefix
            }
            // The listener is replaced on each bind, so a recycled cell reports the pair at its
            // current position.
            view.setOnClickListener { onClick(cheermote, amount) }
            return view
        }
    }
}
