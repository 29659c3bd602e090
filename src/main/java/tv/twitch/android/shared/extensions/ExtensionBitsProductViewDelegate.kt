/*
 * Inflates the bits product layout and fills it with the item label, extension name and bits price
 * from a use-bits modal payload, plus an optional network icon.
 */
package tv.twitch.android.shared.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.extensions.UseBitsModalOptions
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ExtensionBitsProductViewDelegate(context: Context, view: View) : BaseViewDelegate(context, view) {

    companion object {
        /**
         * The container only informs layout params: attachToRoot is false, so the caller must add
         * contentView to a parent itself.
         */
        fun create(context: Context, container: ViewGroup? = null): ExtensionBitsProductViewDelegate {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.extension_bits_product, container, false)
            return ExtensionBitsProductViewDelegate(context, view)
        }
    }

    private val productTitle: TextView = view.findViewById(R.id.product_title)
    private val extensionTitle: TextView = view.findViewById(R.id.extension_title)
    private val bitsIcon: NetworkImageWidget = view.findViewById(R.id.bits_icon)
    private val priceAmount: TextView = view.findViewById(R.id.price_amount)

    fun bind(model: UseBitsModalOptions.Payload, iconUrl: String?) {
        productTitle.text = model.extensionItemLabel
        extensionTitle.text = model.extensionName
        // bitsRequired is shown through toString, with no formatting added here.
        priceAmount.text = model.bitsRequired.toString()

        // When iconUrl is null, setImageURL is not called, so the icon widget is left as it was.
        iconUrl?.let {
            bitsIcon.setImageURL(it)
        }
    }
}
