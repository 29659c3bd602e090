/*
 * Fills the purchase screen's section adapter. Each bind replaces all sections with one row per
 * bundle under the bits key. When any bundle exists, it also adds a legal footer, whose text
 * depends on whether KFTC applies for the device locale.
 */
package tv.twitch.android.shared.bits.billing

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.billing.ui.LegalFooterSection
import tv.twitch.android.shared.bits.models.BitsBundleViewModel
import tv.twitch.android.shared.bits.models.IapBundleViewModel
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class BitsPurchaseAdapterBinder @Inject constructor(
    val adapter: TwitchSectionAdapter,
    private val localeUtil: LocaleUtil,
    private val urlSpanHelper: ISpanHelper
) {
    fun bindBundles(
        bundleViewModels: List<BitsBundleViewModel>
    ) {
        adapter.clearSections()
        adapter.addContentSection(
            BITS,
            bundleViewModels.map{
                // The when is used as a value, so the compiler requires it to cover every
                // BitsBundleViewModel subtype; a new subtype won't compile until a row is mapped
                // here.
                when (it) {
                    is IapBundleViewModel -> BitsBundleRecyclerItem(it)
                }
            }
        )

        // Show the legal notice if there is at least one bundle
        if (bundleViewModels.isNotEmpty()) {
            val legalNoticeResId = if (KftcPresenter.isKftcEnabled(localeUtil)) string.bits_legal_notice_kftc_updated_v77 else string.bits_legal_notice

            adapter.addSection(
                LegalFooterSection(
                    legalNoticeResId,
                    urlSpanHelper
                )
            )
        }
    }

    /**
     * Only the bits section is counted, so the legal footer never makes this false.
     */
    fun isEmpty() = adapter.getItemCountForSection(BITS) == 0

    companion object {
        private const val BITS = "bits"
    }
}
