/*
 * Runs a subscription info panel for one channel. loadSubscriptionProducts fetches product and
 * promo data off the main thread and pushes a Loaded or Error state. The init observer binds
 * Loaded data into the primary view delegate, or shows a toast and hides on Error. Buy buttons
 * fetch a checkout URL and open it in a web view dialog fragment; see-more swaps in the secondary
 * tier list. inflateViewDelegate must run first, because show, hide, visibility and panel
 * switching all act through the container delegate it creates. Back presses and close buttons
 * share goBack, which steps from the tier list back to the primary panel before closing.
 */
package tv.twitch.android.shared.subscriptions.web

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.shared.subscriptions.SubscriptionViewDelegateFactory
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.shared.subscriptions.R as commerceR

class SubInfoPresenter @Inject constructor(
    private val mActivity: FragmentActivity,
    private val mFetcher: SubInfoFetcher,
    private val mTracker: WebSubscriptionTracker,
    private val mReferrer: SubscriptionInfoDialog.Referrer,
    private val mToastUtil: ToastUtil,
    private val subscriptionViewDelegateFactory: SubscriptionViewDelegateFactory,
    private val webViewRouter: WebViewRouter,
    private val purchaseTracker: CommercePurchaseTracker,
    private val eventDispatcher: EventDispatcher<ITheatreSubscriptionPresenter.Event>,
    private val backPressManager: BackPressManager,
) : RxPresenter<SubInfoPresenter.NetworkState, SubInfoPrimaryViewDelegate>(), ITheatreSubscriptionPresenter {

    /**
     * States rendered by the init observer: Loaded carries the channel plus fetched promos, Error
     * carries nothing.
     */
    sealed class NetworkState : PresenterState {
        data class Loaded(
            val channelInfo: SubscriptionChannelModel,
            val infoAndPromo: SubInfoFetcher.InfoAndPromo,
        ) : NetworkState()

        object Error : NetworkState()
    }

    /**
     * These three stay null until inflateViewDelegate runs, and every use goes through a safe
     * call, so calls made earlier do nothing.
     */
    private var mContainerViewDelegate: SubInfoContainerViewDelegate? = null
    private var mPrimaryViewDelegate: SubInfoPrimaryViewDelegate? = null
    private var mSecondaryViewDelegate: SubInfoSecondaryViewDelegate? = null

    /**
     * Taken once at construction, so every read of eventObserver returns this same Flowable.
     */
    private val eventObserverSource: Flowable<ITheatreSubscriptionPresenter.Event> = eventDispatcher.eventObserver()

    /**
     * Last channel that reached the Loaded state; onActive reloads from it, and it stays null
     * until the first successful load.
     */
    private var channelInfo: SubscriptionChannelModel? = null
    init {
        // Pairs the attached view delegate with each pushed state, so rendering starts only after
        // inflateViewDelegate attaches the primary delegate.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                is NetworkState.Loaded -> {
                    handleDataLoaded(viewDelegate, state.channelInfo, state.infoAndPromo)
                }
                is NetworkState.Error -> {
                    mToastUtil.showToast(R.string.network_error)
                    hide()
                }
            }
        }
    }

    /**
     * Does nothing while the container has no parent; with the tier list showing it returns to the
     * primary panel, otherwise it closes.
     */
    private fun goBack() {
        if (isVisible()) {
            if (isSecondaryPanelVisible()) {
                mPrimaryViewDelegate?.let { showViewInContainer(it) }
            } else {
                hide()
            }
        }
    }

    private fun handleBuyButtonClicked(
        model: SubscriptionChannelModel,
        channelName: String,
        emoteIds: ArrayList<String>,
    ) {
        // The fetch runs on the io scheduler and its result is delivered on the main thread; a
        // failure only logs and toasts, leaving the panel open.
        mFetcher.fetchCheckoutUrl(channelName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkoutUrl ->
                showCheckoutWebview(model, checkoutUrl, emoteIds)
            }, { error ->
                Logger.e("Error fetching checkout URL", error)
                mToastUtil.showToast(R.string.network_error)
            }).apply {
                autoDispose()
            }
    }

    /**
     * Binds the header, the base tier and the other tiers, then wires the buy, see-more and terms
     * callbacks before showing the primary panel.
     */
    private fun handleDataLoaded(
        delegate: SubInfoPrimaryViewDelegate,
        channelInfo: SubscriptionChannelModel,
        promo: SubInfoFetcher.InfoAndPromo,
    ) {
        // Stored so that a later onActive can refetch the same channel.
        this.channelInfo = channelInfo
        delegate.bindChannelInfo(channelInfo.displayName, promo.channelInfoModel, promo.baseTierPromo, promo.otherTiersWithPromo,
        {
            // The primary buy button checks out the channelInfoModel's name, and the emote ids are
            // copied into an ArrayList because putStringArrayList needs that type.
            handleBuyButtonClicked(channelInfo, promo.channelInfoModel.name, ArrayList(promo.channelInfoModel.filteredEmotesIds))
        },{
            handleSeeMoreButtonClicked(promo.channelInfoModel, channelInfo, promo.otherTiersWithPromo)
        }, this::handleTermsOfSaleClicked)
        showViewInContainer(delegate)
    }

    private fun handleSeeMoreButtonClicked(
        model: ChannelInfoModel,
        channelModel: SubscriptionChannelModel,
        list: List<SubInfoFetcher.TierWithPromo>?,
    ) {
        // A null tier list means there is nothing to page to, so see-more is ignored.
        if (list == null) {
            return
        }
        mSecondaryViewDelegate?.let {
            // Each tier's buy button checks out that tier's own name and emote ids, but still
            // reports the channel model of the primary panel.
            it.bindTiers(model, list, { item ->
                handleBuyButtonClicked(channelModel, item.name, ArrayList(item.filteredEmoteIds))
            }, this::handleTermsOfSaleClicked)
            showViewInContainer(it)
        }
    }

    internal fun handleTermsOfSaleClicked() {
        webViewRouter.showWebViewActivity(
            mActivity,
            commerceR.string.subscription_terms_of_sale_url,
            R.string.subscription_terms_of_sale,
        )
    }

    private fun isSecondaryPanelVisible(): Boolean {
        // The tier list counts as visible only while its view is attached to a parent.
        return mSecondaryViewDelegate?.hasParent() == true
    }

    private fun showCheckoutWebview(
        model: SubscriptionChannelModel,
        url: String,
        subscriberEmoteIds: ArrayList<String>,
    ) {
        // The title is null when the container or its content view is missing; the channel display
        // name fills the string's format argument.
        val args = Bundle().apply {
            putString("url", url)
            putString("title", mContainerViewDelegate?.contentView?.resources
                ?.getString(R.string.subscribe_to_channel, model.displayName))
            putInt("channelId", model.id)
            putString("channelName", model.name)
            putStringArrayList("subscriberEmotes", subscriberEmoteIds)
        }
        val fragment = SubscriptionWebViewFragment().apply { arguments = args }
        // A fresh fragment and transaction are used for each purchase, so repeated taps can open
        // more than one dialog.
        fragment.show(mActivity.supportFragmentManager.beginTransaction(), "SubscriptionWebViewFragment")
    }

    private fun showViewInContainer(delegate: BaseViewDelegate) {
        mContainerViewDelegate?.showViewInContainer(delegate)
    }

    fun getContainerViewDelegate() = mContainerViewDelegate

    override val eventObserver: Flowable<ITheatreSubscriptionPresenter.Event> get() = eventObserverSource

    override fun hide(shouldTrackPurchase: Boolean) {
        // Back handling is switched off before the visibility check, so it is cleared even when
        // the panel is already hidden.
        backPressManager.disableBackPressFor(this)

        if (!isVisible()) return

        // Session tracking stops only when the caller asks for it.
        if (shouldTrackPurchase) {
            purchaseTracker.stopSessionTracking(
                CommercePurchaseTracker.ProductGroup.SubscriptionAndCommunityGift,
            )
        }

        // The Hidden event and onInactive run only once the down animation finishes, not at the
        // moment hide is called.
        mContainerViewDelegate?.animateDown {
            eventDispatcher.pushEvent(
                ITheatreSubscriptionPresenter.Event.Hidden(false),
            )
            onInactive()
        }
    }

    override fun inflateViewDelegate() {
        val (primaryViewDelegate, secondaryViewDelegate) = subscriptionViewDelegateFactory
            .createSubInfoViewDelegates(activity = mActivity)

        // The primary delegate is attached to this presenter so that it receives state, while the
        // secondary delegate is only wired for closing.
        primaryViewDelegate.apply {
            setCloseButtonClickListener { goBack() }
            attach(this)
        }
        mPrimaryViewDelegate = primaryViewDelegate

        secondaryViewDelegate.apply {
            setCloseButtonClickListener { goBack() }
        }

        mSecondaryViewDelegate = secondaryViewDelegate

        // The container starts out holding the primary panel.
        val containerViewDelegate = subscriptionViewDelegateFactory.createContainerViewDelegate(
            activity = mActivity,
            childViewDelegate = primaryViewDelegate,
        )

        mContainerViewDelegate = containerViewDelegate
    }

    /**
     * Stays false before inflation and whenever the container is detached.
     */
    override fun isVisible(): Boolean =
        mContainerViewDelegate?.hasParent() ?: false

    override fun loadSubscriptionProducts(channelModel: SubscriptionChannelModel) {
        mFetcher.fetchProductInfoAndPromos(channelModel.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The flow-start event is logged when the fetch is subscribed, before any result
                // arrives.
                mTracker.subscriptionFlowStart(mReferrer, channelModel.name, channelModel.id)
            }
            .subscribe({ result ->
                pushState(NetworkState.Loaded(channelModel, result))
            }, { error ->
                Logger.e("Error fetching sub info", error)
                // An error state makes the init observer toast and hide the panel.
                pushState(NetworkState.Error)
            }).apply {
                autoDispose()
            }
    }

    override fun onActive() {
        super.onActive()
        // Because show calls onActive, reopening the panel refetches the last loaded channel; the
        // first load still has to come from an explicit loadSubscriptionProducts call.
        channelInfo?.let { loadSubscriptionProducts(it) }
    }

    fun setOnHideListener(listener: () -> Unit) {
        // Every call adds another subscription, so two registered listeners both run on each
        // Hidden event.
        directSubscribe(
            eventObserver
                .ofType(ITheatreSubscriptionPresenter.Event.Hidden::class.java),
        ) { listener() }
    }

    override fun show(
        pageType: SubscriptionPageType,
        trackingMetadata: SubscribeButtonTrackingMetadata,
        subscriptionScreen: SubscriptionScreen,
        chatModeMetadata: ChatModeMetadata,
    ) {
        // Repeated show calls are ignored while the panel is up.
        if (isVisible()) return

        // In order: start session tracking, announce Shown with the container, activate (which may
        // reload), then animate up; if the container is null, none of these run.
        mContainerViewDelegate?.apply {
            startSessionTracking(pageType, trackingMetadata, subscriptionScreen, chatModeMetadata)

            eventDispatcher.pushEvent(
                ITheatreSubscriptionPresenter.Event.Shown(
                    SubscriptionPagerPresenter.SubscriptionViewDelegateInfo(this, false),
                ),
            )
            onActive()
            animateUp()
        }

        // Back handling is enabled even when the container block above was skipped.
        backPressManager.enableBackPressFor(this) { goBack() }
    }

    private fun startSessionTracking(
        type: SubscriptionPageType,
        metadata: SubscribeButtonTrackingMetadata?,
        screen: SubscriptionScreen,
        chatModeMetadata: ChatModeMetadata,
    ) {
        // Null metadata skips tracking; otherwise the single metadata item is joined with the
        // latest Hidden state, and withLatestFrom drops it when no such state has been emitted
        // yet, so tracking starts only if one exists at that moment.
        metadata?.let { trackingMetadata ->
            directSubscribe(
                Flowable.just(trackingMetadata)
                    .withLatestFrom(
                        stateObserver().ofType(SubscriptionPagerPresenter.State.Hidden::class.java),
                        { buttonMetadata: SubscribeButtonTrackingMetadata, hidden: SubscriptionPagerPresenter.State.Hidden -> buttonMetadata to hidden },
                    ),
            ) { (buttonMetadata, hidden) ->
                val subscriptionProductType = when (type) {
                    // A subscribe page is tracked as Subscriptions and a gift page as
                    // CommunityGift.
                    SubscriptionPageType.SubscribePageType -> CommerceProductType.Subscriptions
                    SubscriptionPageType.GiftPageType -> CommerceProductType.CommunityGift
                }
                purchaseTracker.startSessionTracking(
                    sessionData = CommerceSessionTrackingData(
                        source = screen,
                        productType = subscriptionProductType,
                        channelId = hidden.subscriptionProductsInfo.channelId,
                        isSubscribed = hidden.subscriptionProductsInfo.isSubscribed,
                        chatModeMetadata = chatModeMetadata,
                    ),
                    resource = buttonMetadata.buttonStringRes,
                )
            }
        }
    }
}
