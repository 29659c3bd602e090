/*
 * Shows the confirmation dialog for spending Bits in an extension. handleShowUserBitsDialogRequest
 * picks a cheermote helper for the channel, finds a cheer image for the viewer's balance and, once
 * that image has loaded, builds one of two alert dialogs. The balance-versus-cost check chooses
 * the dialog: a spend confirmation or an insufficient-funds prompt. attachViewDelegate and
 * setOnBuyBitsClickListener fill mutable fields that the dialog builders read at build time, so
 * they must be called before a request is handled. The last built dialog is kept so onViewDetached
 * can dismiss it.
 */
package tv.twitch.android.shared.extensions

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.extensions.UseBitsConfirmationModel
import tv.twitch.android.models.extensions.UseBitsModalOptions
import tv.twitch.android.models.extensions.UseBitsModalRequestModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ExtensionUseBitsDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val cheermotesProvider: CheermotesProvider,
    private val spanHelper: ISpanHelper
) : BasePresenter() {
    /**
     * Optional product view; when null, the dialog has no extra body view and no product is bound.
     */
    private var bitsProductViewDelegate: ExtensionBitsProductViewDelegate? = null
    private var dialog: TwitchAlertDialog? = null
    /**
     * Replaced on every request from the provider's cache; when it is null, no image URLs are
     * found and the dialogs show plain numbers.
     */
    private var cheermotesHelper: CheermotesHelper? = null
    /**
     * Called with the buy action's label when the insufficient-funds primary button is tapped; if
     * no listener is set, the tap only dismisses the dialog.
     */
    private var onBuyBitsClicked: ((StringResource) -> Unit)? = null

    private fun appendBitsImageSpannable(spannable: SpannableStringBuilder, bitsAmount: Int, bitsImageUrl: String?) {
        bitsImageUrl?.let {
            // The "." is a one-character placeholder that the image span draws over, so the text
            // becomes " [img] 50" for a balance of 50. With no URL, the amount is appended
            // directly with no spacing.
            spannable.append(" .")
            spannable.setSpan(spanHelper.imageUrlToSpan(activity, it), spannable.length - 1, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" ")
        }
        spannable.append(bitsAmount.toString())
    }

    private fun appendClickableSpannable(spannable: SpannableStringBuilder, string: String, url: String) {
        spannable.append(string)
        // The span covers only the text just appended, from length minus string.length to length,
        // leaving the earlier text unlinked.
        spannable.setSpan(spanHelper.createUrlSpan(url, activity, WebViewSource.Other, null), spannable.length - string.length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun applyBitsColorSpannable(spannable: SpannableStringBuilder, bitsAmount: Int) {
        // Styles the first occurrence of the amount's digits. indexOf returns -1 when the digits
        // are absent, and the range check then skips styling.
        val index = spannable.indexOf(bitsAmount.toString())
        if (index in 0 until spannable.length) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + bitsAmount.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, ResourcesR.color.text_link)), index, index + bitsAmount.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun bindProductViewDelegate(payload: UseBitsModalOptions.Payload) {
        bitsProductViewDelegate?.let { productViewDelegate ->
            val imageUrl = cheermotesHelper?.getCheerImageUrlsForAmount(CHEERMOTE_PREFIX, payload.bitsRequired, activity)?.lastOrNull()
            productViewDelegate.bind(payload, imageUrl)
        }
    }

    private fun buildTwitchDialog(
        title: CharSequence,
        message: CharSequence,
        callback: (UseBitsConfirmationModel) -> Unit,
        buttonText: String,
        positiveClick: (dialog: IDismissableView) -> Unit
    ): TwitchAlertDialog {
        // The secondary Cancel button has no click listener of its own. Any dismissal reports
        // UseBitsConfirmationModel(false, false) through onDismiss.
        return TwitchAlertDialog.create(
            activity,
            title = title,
            message = message,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = buttonText,
                clickListener = positiveClick
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(android.R.string.cancel)
            ),
            onDismiss = { callback(UseBitsConfirmationModel(false, false)) },
            extraBodyView = bitsProductViewDelegate?.contentView
        )
    }

    private fun createInsufficientFundsDialog(
        bitsImageUrl: String?,
        payload: UseBitsModalOptions.Payload,
        callback: (UseBitsConfirmationModel) -> Unit
    ): TwitchAlertDialog {
        val stringBuilder = SpannableStringBuilder(activity.getString(R.string.extension_bits_balance))
        appendBitsImageSpannable(stringBuilder, payload.bitsBalance, bitsImageUrl)

        // Only reached when the balance is below the cost, so this is positive: a balance of 50
        // against a cost of 120 gives 70.
        val bitsToAdd = payload.bitsRequired - payload.bitsBalance

        val buyBitsSpannable = SpannableStringBuilder(
            activity.resources.getQuantityString(
                R.plurals.extension_bits_buy_body,
                bitsToAdd,
                bitsToAdd.toString()
            )
        )
        applyBitsColorSpannable(buyBitsSpannable, bitsToAdd)

        buyBitsSpannable.append("\n\n")
        appendClickableSpannable(
            buyBitsSpannable,
            activity.getString(R.string.extension_bits_learn_more),
            BITS_LEARN_MORE_URL
        )

        bindProductViewDelegate(payload)
        val resource = StringResource.fromStringId(R.string.extension_bits_buy_action)
        return buildTwitchDialog(stringBuilder, buyBitsSpannable, callback, resource.getString(activity), { dialog ->
            onBuyBitsClicked?.invoke(resource)
            dialog.dismiss()
        })
    }

    private fun createSpendBitsConfirmationDialog(
        bitsImageUrl: String?,
        payload: UseBitsModalOptions.Payload,
        callback: (UseBitsConfirmationModel) -> Unit
    ): TwitchAlertDialog {
        val stringBuilder = SpannableStringBuilder(activity.getString(R.string.extension_bits_balance))
        appendBitsImageSpannable(stringBuilder, payload.bitsBalance, bitsImageUrl)

        // Zero or more here. A balance of 200 against a cost of 120 leaves 80, which is formatted
        // into the body and highlighted.
        val remainingBits = payload.bitsBalance - payload.bitsRequired

        val confirmBitsSpannable =
            SpannableStringBuilder(activity.getString(R.string.extension_bits_confirm_body, remainingBits.toString()))
        applyBitsColorSpannable(confirmBitsSpannable, remainingBits)

        bindProductViewDelegate(payload)
        return buildTwitchDialog(stringBuilder, confirmBitsSpannable, callback, activity.getString(R.string.confirm), { dialog ->
            callback(UseBitsConfirmationModel(true, false))
            dialog.dismiss()
        })
    }

    private fun loadBitsImage(url: String, onImageLoaded: () -> Unit) {
        Glide.with(activity)
            .asDrawable()
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onImageLoaded()
                }
            })
    }

    private fun loadBitsImageAndShowDialog(payload: UseBitsModalOptions.Payload, callback: (UseBitsConfirmationModel) -> Unit) {
        val remainingBits = payload.bitsBalance - payload.bitsRequired
        // The image matches the current balance, not the cost. With no helper or no URL, the
        // dialog is shown at once with no image.
        val bitsImageUrl = cheermotesHelper?.getCheerImageUrlsForAmount(CHEERMOTE_PREFIX, payload.bitsBalance, activity)?.lastOrNull()

        bitsImageUrl?.let { url ->
            loadBitsImage(url) {
                // remainingBits >= 0 means a balance exactly equal to the cost gets the spend
                // confirmation, not the buy prompt.
                showDialog(remainingBits >= 0, payload, callback, bitsImageUrl)
            }
        } ?: showDialog(remainingBits >= 0, payload, callback)
    }

    private fun showDialog(
        hasEnoughBits: Boolean,
        payload: UseBitsModalOptions.Payload,
        callback: (UseBitsConfirmationModel) -> Unit,
        bitsImageUrl: String? = null
    ) {
        // Each call replaces the stored dialog, so onViewDetached dismisses only the most recently
        // built one.
        dialog = if (hasEnoughBits) {
            createSpendBitsConfirmationDialog(bitsImageUrl, payload, callback)
        } else {
            createInsufficientFundsDialog(bitsImageUrl, payload, callback)
        }
        dialog?.show()
    }

    fun attachViewDelegate(viewDelegate: ExtensionBitsProductViewDelegate) {
        this.bitsProductViewDelegate = viewDelegate
    }

    fun handleShowUserBitsDialogRequest(
        model: UseBitsModalRequestModel,
        callback: (UseBitsConfirmationModel) -> Unit
    ) {
        // A request without options or payload does nothing, and the callback is never invoked.
        model.options?.payload?.let { payload ->
            cheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(payload.channelId.toInt())
            loadBitsImageAndShowDialog(payload, callback)
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Dismissing here runs the dialog's onDismiss, which reports a declined result.
        dialog?.dismiss()
    }

    fun setOnBuyBitsClickListener(onBuyBitsClicked: (StringResource) -> Unit) {
        this.onBuyBitsClicked = onBuyBitsClicked
    }

    companion object {
        private const val BITS_LEARN_MORE_URL =
            "https://blog.example/extensions-bits-update"
        private const val CHEERMOTE_PREFIX = "cheer"
    }
}
