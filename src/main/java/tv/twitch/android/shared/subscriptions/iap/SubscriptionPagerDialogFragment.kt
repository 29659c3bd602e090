/*
 * Hosts the subscription pager inside a dialog fragment. Channel and page settings arrive as
 * injected fields, and their Named qualifiers match the argument keys that create writes. onCreate
 * registers the presenter and pushes LoadRequested to the dialog pager parent. onCreateView
 * subscribes to the parent's requests and then pushes ShowRequested with the page settings. A
 * ShowInParent request moves the pager's view into this fragment's root frame, while HideInParent
 * or entering picture-in-picture dismisses the dialog. System bars are hidden in landscape and
 * shown otherwise, and this is applied when the dialog is created and again on each configuration
 * change.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.app.Dialog
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pager.parent.DialogSubscriptionPagerParent
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParentEvent
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParentRequest
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class SubscriptionPagerDialogFragment : TwitchDaggerDialogFragment() {

    /**
     * Holds 0 until injection sets it.
     */
    @Inject
    @field:Named("channelId")
    @JvmField
    var channelId: Int = 0

    @Inject
    @field:Named("channelName")
    lateinit var channelName: String

    @Inject
    @field:Named("displayName")
    lateinit var channelDisplayName: String

    @Inject
    lateinit var subscriptionPageType: SubscriptionPageType

    @Inject
    lateinit var trackingMetadata: SubscribeButtonTrackingMetadata

    @Inject
    lateinit var subscriptionScreen: SubscriptionScreen

    @Inject
    lateinit var chatModeMetadata: ChatModeMetadata

    @Inject
    lateinit var presenter: SubscriptionPagerPresenter

    @Inject
    lateinit var pagerParent: DialogSubscriptionPagerParent

    @Inject
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var experience: Experience

    private val disposable = CompositeDisposable()

    /**
     * Orientation can change with a configuration change, so the bar setup first done in
     * onCreateDialog is applied again to the existing dialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupDialogContainerForOrientation(dialog)
    }

    private fun setupDialogContainerForOrientation(dialog: Dialog?) {
        // With no attached activity there is no context for the landscape check, so the bars are
        // left unchanged.
        val context = activity ?: return

        dialog?.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // In landscape the bars are hidden but can be shown for a moment by swiping. Otherwise
            // they are shown with the light status bar appearance, which gives dark icons.
            if (experience.isLandscapeMode(context)) {
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars())
                controller.isAppearanceLightStatusBars = true
            }
        }
    }

    /**
     * Entering picture-in-picture closes the dialog, and leaving it does nothing.
     */
    private val pipListener = Consumer<PictureInPictureModeChangedInfo> { pipInfo ->
        if (pipInfo.isInPictureInPictureMode) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is added here and removed in onDestroy, so it is tied to the fragment
        // instance, not to its view.
        activity?.addOnPictureInPictureModeChangedListener(pipListener)
        registerForLifecycleEvents(presenter)
        // Loading is requested before any view exists. The matching show request is pushed later,
        // in onCreateView.
        pagerParent.eventDispatcher.pushState(
            SubscriptionPagerParentEvent.LoadRequested(
                SubscriptionChannelModel(
                    channelId,
                    channelName,
                    channelDisplayName
                )
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true)

        setupDialogContainerForOrientation(dialog)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root starts empty and gets content only when the parent sends a ShowInParent
        // request.
        val root = FrameLayout(requireActivity())
            .apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }

        // The subscription is set up before ShowRequested is pushed below. Requests are handled on
        // the main thread because they change views.
        disposable += pagerParent.requestDispatcher.eventObserver()
            .mainThread()
            .safeSubscribe {
                when (it) {
                    is SubscriptionPagerParentRequest.ShowInParent -> {
                        // The delegate's view is detached from any earlier parent before it is
                        // added to this root. Its background is cleared so the transparent dialog
                        // window shows through.
                        it.viewDelegate.removeFromParentAndAddTo(root)
                        it.viewDelegate.contentView.background = ColorDrawable(Color.TRANSPARENT)
                    }
                    is SubscriptionPagerParentRequest.HideInParent -> {
                        dismiss()
                    }
                    SubscriptionPagerParentRequest.InitiatePlayerInPlayer -> {
                        // IGNORE
                    }
                }
            }

        pagerParent.eventDispatcher.pushState(
            SubscriptionPagerParentEvent.ShowRequested(
                subscriptionPageType,
                trackingMetadata,
                subscriptionScreen,
                chatModeMetadata
            )
        )

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.removeOnPictureInPictureModeChangedListener(pipListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops requests from touching a root that no longer exists. A recreated
        // view subscribes again in onCreateView.
        disposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // In night mode the status bar takes the media color. Otherwise it is made
            // transparent, like the window background set above.
            if (ThemeManager.isNightModeEnabled(context)) {
                ThemeManager.setMediaStatusBarColor(this)
            } else {
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    companion object {

        private const val CHANNEL_NAME_ARG = "channelName"
        private const val CHANNEL_DISPLAY_NAME_ARG = "displayName"
        private const val CHANNEL_ID_ARG = "channelId"
        private const val SUBSCRIPTION_PAGE_ARG = "subscriptionPage"
        private const val SUBSCRIBE_TRACKING_METADATA_ARG = "subscribeButtonTrackingMetadata"
        private const val SUBSCRIPTION_SCREEN_ARG = "subscriptionScreen"
        private const val PARCELABLE_CHAT_MODE = "parcelableChatModeMetadata"

        /**
         * Each value is stored under a key that matches an injected field's Named qualifier or
         * purpose. The page type is stored as Serializable, while the tracking metadata, screen
         * and chat mode are stored as Parcelable.
         */
        fun create(channelInfo: SubscriptionChannelModel,
                   selectedPageType: SubscriptionPageType,
                   trackingMetadata: SubscribeButtonTrackingMetadata,
                   screen: SubscriptionScreen,
                   chatModeMetadata: ChatModeMetadata): SubscriptionPagerDialogFragment {
            return SubscriptionPagerDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(CHANNEL_ID_ARG, channelInfo.id)
                        putString(CHANNEL_NAME_ARG, channelInfo.name)
                        putString(CHANNEL_DISPLAY_NAME_ARG, channelInfo.displayName)
                        putSerializable(SUBSCRIPTION_PAGE_ARG, selectedPageType)
                        putParcelable(SUBSCRIBE_TRACKING_METADATA_ARG, trackingMetadata)
                        putParcelable(SUBSCRIPTION_SCREEN_ARG, screen)
                        putParcelable(PARCELABLE_CHAT_MODE, chatModeMetadata)
                    }
                }
        }
    }
}
