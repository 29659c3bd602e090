/*
 * Shows the Bits purchase flow as a bottom sheet whose content is supplied and driven by an
 * injected presenter. Callers build it through create(), which stores the screen, button text and
 * chat mode metadata as arguments. In onCreate the fragment listens for presenter events, passes
 * any chat mode metadata on to the provider, and starts loading bundles and balance. In
 * onViewCreated it asks the presenter to show the purchase screen. The presenter answers with an
 * event that puts its view into this fragment's root, or with one that closes the sheet.
 */
package tv.twitch.android.shared.bits.meow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.shared.bits.meow.MeowBitsPurchasePresenter.MeowBitsPurchasePresenterEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class BitsPurchaseDialogFragment : DaggerBottomSheetDialogFragment() {

    companion object {
        private const val argChannelId = "channelId"
        private const val argBitsPurchaseScreen = "bitsPurchaseScreen"
        private const val argBitsButtonText = "bitsButtonText"
        private const val bundleChatModeMetadata = "parcelableChatModeMetadata"
        /**
         * The Bundle keys written here are read back in onCreate and onViewCreated, so a key that
         * is renamed must be changed in both places.
         */
        fun create(
            channelId: Int,
            bitsPurchaseScreen: BitsPurchaseScreen,
            buttonText: String,
            chatModeMetadata: ChatModeMetadata,
        ): BitsPurchaseDialogFragment =
            BitsPurchaseDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(argChannelId, channelId)
                    putParcelable(argBitsPurchaseScreen, bitsPurchaseScreen)
                    putString(argBitsButtonText, buttonText)
                    putParcelable(bundleChatModeMetadata, chatModeMetadata)
                }
            }
    }

    /**
     * Holds the presenter event subscription made in onCreate until onDestroy clears it.
     */
    private val disposable = CompositeDisposable()

    @Inject lateinit var presenter: MeowBitsPurchasePresenter
    /**
     * Injected, not read from the arguments in this class. It is used for both the balance load
     * and presenter.show.
     */
    @Inject @JvmField @field:Named("channelId") var channelId: Int = 0
    @Inject lateinit var chatModeMetadataProvider: ChatModeMetadataProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // presenter is lateinit, so this call must come after super.onAttach, where injection has
        // to have happened.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription starts before any view exists. ShowRequested uses a safe cast, so an
        // event that arrives while view is null is dropped and nothing is added.
        disposable += presenter.eventObserver().safeSubscribe { event ->
            when (event) {
                is MeowBitsPurchasePresenterEvent.ShowRequested -> {
                    (view as? ViewGroup)?.let { event.viewDelegate.removeFromParentAndAddTo(it) }
                }
                MeowBitsPurchasePresenterEvent.HideRequested -> {
                    dismiss()
                }
            }
        }

        // The metadata is optional. When the argument is missing, the provider receives no update.
        requireArguments().getParcelable<ChatModeMetadata?>(bundleChatModeMetadata)
            ?.let { chatModeMetadataProvider.pushUpdate(it) }

        // Both loads start in onCreate, so they run without waiting for the view to be created.
        presenter.loadBitsBundles()
        presenter.loadBitsBalance(channelId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Full width, with the height from getDialogHeightPx. Bottom gravity anchors the
            // window to the screen's bottom edge.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeightPx())
            attributes?.windowAnimations = R.style.FadeOutDialog
            setGravity(Gravity.BOTTOM)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This plain FrameLayout is the container that ShowRequested moves the presenter's view
        // delegate into.
        return FrameLayout(requireActivity()).apply {
            layoutParams = FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, getDialogHeightPx()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the subscription stops later presenter events from calling dismiss() or
        // touching the view once the fragment is gone.
        disposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
        setDraggableBehavior(false)

        // Without a screen argument, show is never called and the sheet keeps its empty root.
        val bitsPurchaseScreen =
            requireArguments().getParcelable<BitsPurchaseScreen>(argBitsPurchaseScreen)
                ?: return
        // The default "" means getString does not return null here, so the !! below holds.
        val bitsButtonText = requireArguments().getString(argBitsButtonText, "")

        presenter.show(bitsPurchaseScreen, channelId, StringResource.fromString(bitsButtonText!!))
    }

    private fun getDialogHeightPx(): Int {
        // Converts the screen height in dp back into pixels, so the sheet is as tall as the
        // screen.
        return Utility.dpToPixels(Utility.getScreenHeightInDP(context)).toInt()
    }

}
