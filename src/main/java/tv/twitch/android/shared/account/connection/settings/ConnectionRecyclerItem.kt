/*
 * Renders one connection row: the view holder binds a ConnectionModel's name, optional image and
 * status text, and shows either the connect or the disconnect button depending on hasConnected.
 * Both buttons share one listener that reads the currently bound item at click time. It forwards
 * the click to the model's listener only when the tapped button matches the connection state, so a
 * mismatched button does nothing.
 */
package tv.twitch.android.shared.account.connection.settings

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator

class ConnectionRecyclerItem(val model: ConnectionModel) : RecyclerAdapterItem {
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root: View ->
            ConnectionModelRecyclerItemViewHolder(root)
        }
    }

    /**
     * The layout must hold all six view ids the holder looks up, since those fields are typed as
     * non-null views.
     */
    override fun getViewHolderResId(): Int = R.layout.account_connection_item

    class ConnectionModelRecyclerItemViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        private val connectButton: TextView = itemView.findViewById(R.id.connect_button)
        private val connectionIndicatorImage: ImageView = itemView.findViewById(R.id.connection_indicator_image)
        private val connectionIndicatorText: TextView = itemView.findViewById(R.id.connection_indicator_text)
        private val disconnectButton: TextView = itemView.findViewById(R.id.disconnect_button)
        private val thirdPartyImage: ImageView = itemView.findViewById(R.id.third_party_image)
        private val thirdPartyName: TextView = itemView.findViewById(R.id.third_party_name)
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // to() yields null when the item is not a ConnectionRecyclerItem, and in that case the
            // views keep whatever they showed before.
            to(item, ConnectionRecyclerItem::class.java)?.let { connectionRecyclerItem ->
                thirdPartyName.text = connectionRecyclerItem.model.thirdPartyName
                connectionIndicatorText.text = connectionRecyclerItem.model.connectedIndicatorText
                updateThirdPartyImage(connectionRecyclerItem.model)
                updateConnectionStatus(connectionRecyclerItem.model)
            }
        }

        private fun updateThirdPartyImage(model: ConnectionModel) {
            // A null image sets the view to GONE, so a recycled row never keeps a stale image from
            // an earlier binding.
            model.thirdPartyImage?.let { thirdPartyImage: Drawable ->
                this.thirdPartyImage.visibility = View.VISIBLE
                this.thirdPartyImage.setImageDrawable(thirdPartyImage)
            } ?: run {
                this.thirdPartyImage.visibility = View.GONE
            }
        }

        // The item currently bound to this holder, read at click time.
        private val dataItem: ConnectionRecyclerItem?
            get() = getBindingDataItem(ConnectionRecyclerItem::class.java)

        private fun updateConnectionStatus(model: ConnectionModel) {
            // Connected rows show the indicator image, indicator text and disconnect button, while
            // unconnected rows show only the connect button, so exactly one button is visible.
            if (model.hasConnected) {
                connectionIndicatorImage.visibility = View.VISIBLE
                connectionIndicatorText.visibility = View.VISIBLE
                connectButton.visibility = View.GONE
                disconnectButton.visibility = View.VISIBLE
            } else {
                connectionIndicatorImage.visibility = View.GONE
                connectionIndicatorText.visibility = View.GONE
                connectButton.visibility = View.VISIBLE
                disconnectButton.visibility = View.GONE
            }
        }

        init {
            val onClickListener: View.OnClickListener = View.OnClickListener { view ->
                val item: ConnectionRecyclerItem? = dataItem
                // For example, a connected row forwards only clicks from disconnect_button and
                // drops any connect_button click, and nothing fires at all when no item is bound.
                item?.let { connectionRecyclerItem ->
                    if (connectionRecyclerItem.model.hasConnected && view.id == R.id.disconnect_button
                        || !connectionRecyclerItem.model.hasConnected && view.id == R.id.connect_button
                    ) {
                        connectionRecyclerItem.model.onClickListener.onClick(view)
                    }
                }
            }
            // Both buttons are wired once at construction, and rebinding changes only what
            // dataItem returns.
            connectButton.setOnClickListener(onClickListener)
            disconnectButton.setOnClickListener(onClickListener)
        }
    }
}
