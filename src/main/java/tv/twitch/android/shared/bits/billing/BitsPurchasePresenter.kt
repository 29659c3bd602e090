/*
 * Presents the Bits bundle picker and starts a Bits in-app purchase when a bundle is tapped,
 * reporting commerce and Bits tracking events along the way. A caller must call attachViewDelegate
 * before loadBundles, setOnCloseListener, viewDelegate or onConfigurationChanged, because each of
 * these reads the lateinit view delegate. loadBundles fetches bundles through BitsIAPManager, and
 * bindBundles turns them into view models whose click handler runs the Google purchase requirement
 * check before startPurchaseFlow. The flag purchaseFlowStarted links startPurchaseFlow to the
 * purchase callback, which closes the dialog once verification starts or completes.
 */
package tv.twitch.android.shared.bits.billing

import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.BitsBundleModel
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.provider.experiments.helpers.LowerBitsSkuExperiment
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.bits.BitsPurchaseViewDelegate
import tv.twitch.android.shared.bits.BitsTracker
import tv.twitch.android.shared.bits.util.toCommerceProductTrackingData
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData

class BitsPurchasePresenter @Inject constructor(
    private val mActivity: FragmentActivity,
    private val iapManager: BitsIAPManager,
    private val mAdapterBinder: BitsPurchaseAdapterBinder,
    private val mBitsTracker: BitsTracker,
    private val lowerBitsSkuExperiment: LowerBitsSkuExperiment,
    private val bitsIAPBundleViewModelFactory: BitsIapBundleViewModelFactory,
    private val purchaseTracker: CommercePurchaseTracker,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : BasePresenter() {

    /**
     * Set only by attachViewDelegate, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewDelegate: BitsPurchaseViewDelegate

    private var onCloseListener: (() -> Unit)? = null
    /**
     * Set to true by startPurchaseFlow and reset by each verification callback.
     */
    private var purchaseFlowStarted: Boolean = false

    /**
     * Registered in init and removed in onDestroy, so it receives manager events for the
     * presenter's whole life; the payment processing callbacks are left empty.
     */
    private val purchaseCallback = object : BitsIAPManager.PurchaseCallback {
        override fun onProcessAndroidPaymentError() {}
        override fun onProcessAndroidPaymentSuccess(originalAmount: Int) {}

        override fun onPurchaseVerificationStarted() {
            // If a purchase flow was started, make sure the dialog is closed once verification begins.
            if (purchaseFlowStarted) {
                onCloseListener?.invoke()
            }

            purchaseFlowStarted = false
        }

        // Unlike verification start, completion closes the dialog whether or not
        // purchaseFlowStarted is set.
        override fun onPurchaseVerificationCompleted(price: String, verifiedAmount: Int) {
            onCloseListener?.invoke()
            purchaseFlowStarted = false
        }

        // A failed verification resets the flag but does not close the dialog.
        override fun onPurchaseVerificationFailed(price: String, originalAmount: Int) {
            purchaseFlowStarted = false
        }
    }

    /**
     * Builds one view model per bundle and hands them to the adapter binder; the error path calls
     * it with an empty list.
     */
    private fun bindBundles(channelId: Int, bundles: List<BitsBundleModel>) {
        // Remove promo bundles
        val listOfBundlesWithoutPromo = bundles.filterNot {
            it is IapBundleModel && it.isPromo()
        }
        // Taken from the filtered list, so for bundles [promo A, B, C] this is B, and B is passed
        // to every view model's factory call.
        val promoBundle = listOfBundlesWithoutPromo.firstOrNull() as? IapBundleModel
        // Maps the full list, so promo bundles still get view models.
        val viewModels = bundles.map {
            when (it) {
                is IapBundleModel -> bitsIAPBundleViewModelFactory.create(
                    channelId,
                    it,
                    promoBundle,
                    lowerBitsSkuExperiment.isNewLabelEnabled(it.product.id)
                ) { viewModel ->
                    startProductTracking(viewModel.bundleModel)
                    // The disposable is held in an auto-disposed property; the purchase starts
                    // only when the checker invokes the lambda.
                    purchaseCheckerDisposable = purchaseRequirementsChecker.checkRequirements(CommerceProductType.Bits) {
                        startPurchaseFlow(channelId, viewModel.bundleModel)
                    }
                }
            }
        }

        mAdapterBinder.bindBundles(viewModels)
    }

    private fun startProductTracking(model: IapBundleModel) {
        purchaseTracker.startProductTracking(
            model.toCommerceProductTrackingData(),
            CommerceProductType.Bits,
            StringResource.fromString(model.priceString)
        )
    }

    internal fun startPurchaseFlow(channelId: Int, model: IapBundleModel) {
        purchaseFlowStarted = true
        // Purchase results reach this presenter through purchaseCallback, so the completion lambda
        // is empty.
        iapManager.purchase(mActivity, model, channelId) {}
        // The tracked session id comes from the session opened by loadBundles through
        // startSessionTracking.
        mBitsTracker.trackBuyBitsSingleBundleButtonClicked(
            channelId,
            model.bitsAmount.toString(),
            model.priceString,
            purchaseTracker.getCurrentSessionId(CommerceProductType.Bits),
            chatModeMetadataProvider.chatModeMetadata
        )
    }

    /**
     * Delegated to AutoDisposeProperty, which manages the latest requirement-check subscription.
     */
    private var purchaseCheckerDisposable : Disposable? by AutoDisposeProperty()

    init {
        iapManager.addPurchaseCallback(purchaseCallback)
    }

    private fun startSessionTracking(
        sourceScreen: BitsPurchaseScreen,
        channelId: Int,
        sourceTile: StringResource
    ) {
        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = sourceScreen,
                productType = CommerceProductType.Bits,
                channelId = channelId,
                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
            ),
            sourceTile
        )
    }

    private fun trackProductLoaded(list: List<IapBundleModel>?) {
        // A null list is reported as an empty product list through orEmpty.
        purchaseTracker.trackProductLoadedEvents(
            CommerceProductType.Bits,
            list
                ?.map { it.toCommerceProductTrackingData() }
                .orEmpty()
        )
    }

    fun attachViewDelegate(viewDelegate: BitsPurchaseViewDelegate) {
        mViewDelegate = viewDelegate
        mViewDelegate.setAdapter(mAdapterBinder.adapter)

        // Subscription is dropped when the view detaches; only BackPressed stops the Bits session
        // tracking.
        directSubscribe(mViewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            if (event == BitsPurchaseViewDelegate.ViewEvent.BackPressed) {
                purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.Bits)
            }
        }
    }

    val viewDelegate: BaseViewDelegate
        get() = mViewDelegate

    fun loadBundles(
        channelId: Int,
        buttonText: StringResource,
        sourceScreen: BitsPurchaseScreen
    ) {
        // Opens the commerce session before any product events, so later product and purchase
        // events use its session id.
        startSessionTracking(sourceScreen, channelId, buttonText)

        mBitsTracker.trackBuyBitsButtonClicked(channelId, chatModeMetadataProvider.chatModeMetadata)
        mViewDelegate.showProgress()
        // The success lambda receives the bundle list and the error lambda the throwable; both
        // hide the progress indicator first.
        iapManager.fetchBitsBundles({ bundles ->
            mViewDelegate.hideProgress()
            bindBundles(channelId, bundles)
            // The empty state follows the adapter binder after binding, not the raw bundle count.
            mViewDelegate.setNoResultsVisible(
                mAdapterBinder.isEmpty()
            )

            mBitsTracker.trackBitsBundlesView(channelId)

            // Only IapBundleModel entries are reported as loaded products; other bundle types are
            // dropped by the safe cast.
            val iapBundles: List<IapBundleModel> = bundles.mapNotNull { it as? IapBundleModel }
            trackProductLoaded(iapBundles)
        }, { throwable ->
            mViewDelegate.hideProgress()
            // Binds an empty list of view models before showing the error.
            bindBundles(channelId, emptyList())
            mViewDelegate.showError()
            purchaseTracker.trackProductLoadErrorEvent(
                CommerceProductType.Bits,
                throwable.localizedMessage
            )
        })
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        mViewDelegate.onConfigurationChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback added in init so the manager stops calling this presenter after
        // destruction.
        iapManager.removePurchaseCallback(purchaseCallback)
    }

    /**
     * The same listener serves the close button and the verification callbacks, so both close
     * paths run the caller's code.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
        mViewDelegate.setCloseButtonClickListener(listener)
    }
}
