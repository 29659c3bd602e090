/*
 * Connects a ViewPager2 discovery feed to presenter state, and turns pager callbacks, reload
 * clicks and snackbar actions into presenter events. render shows the loader or the error
 * container based on the state type. Once the state is Loaded, render moves the pager to the
 * state's page. The page-change callback sends scroll offsets through its own dispatcher and sends
 * page selections through pushEvent. onPageScrolled and onPageScrollStateChanged share
 * isPagerMovingWithScroll to tell a pull on the first page apart from a real scroll. Only the
 * newest undo snackbar is tracked for dismissUndoSnackbar.
 */
package tv.twitch.android.feature.discovery.feed.pager

import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedPagerBinding
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerPresenter.State
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerPresenterEvent.View
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarViewDelegate
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider

class DiscoveryFeedPagerViewDelegate(
    layoutInflater: LayoutInflater,
    private val binding: DiscoveryFeedPagerBinding = DiscoveryFeedPagerBinding.inflate(layoutInflater),
    private val inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider
) : RxViewDelegate<State, View>(binding.root) {

    /**
     * positionOffset is private, so listeners can read only position and positionOffsetPixels, but
     * it still takes part in equals and toString.
     */
    data class PageScrolled(val position: Int, private val positionOffset: Float, val positionOffsetPixels: Int)

    val progressBarViewDelegate = DiscoveryFeedProgressBarViewDelegate(binding.videoProgress)
    /**
     * Set once the pager moves by at least one pixel and cleared when scrolling settles; if it is
     * still false when the pager goes idle on item 0, the gesture counts as a pull past the top.
     */
    private var isPagerMovingWithScroll = false
    private val blockSuccessSnackBar: UtilitySnackbar = UtilitySnackbar(
        context,
        binding.blockReportSnackbarParent,
        UtilitySnackbarType.SUCCESS,
        context.getString(R.string.block_success),
        null,
        null,
        SnackbarDuration.Short
    )
    private val blockFailureSnackBar: UtilitySnackbar = UtilitySnackbar(
        context,
        binding.blockReportSnackbarParent,
        UtilitySnackbarType.ALERT,
        context.getString(R.string.block_error),
        null,
        null,
        SnackbarDuration.Short
    )
    val pageScrolledEventDispatcher = EventDispatcher<PageScrolled>()
    private var undoSnackbar: SnackbarBase? = null

    init {
        // Keeps one page on each side of the current page laid out.
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageScrolledEventDispatcher.pushEvent(PageScrolled(position, positionOffset, positionOffsetPixels))
                // A drag on the first page that cannot move the pager gives no positive pixel
                // offset, so the flag stays false.
                if (positionOffsetPixels > 0) {
                    isPagerMovingWithScroll = true
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                pushEvent(View.PageSelected(position))
            }

            override fun onPageScrollStateChanged(scrollState: Int) {
                when (scrollState) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Example: the user drags on item 0 and the pager stays put, so it goes
                        // idle with the flag false and PageScrolledUpOnFirstItem is sent; after a
                        // real scroll the flag is true, so this idle only resets it.
                        if (binding.pager.currentItem == 0 && !isPagerMovingWithScroll) {
                            pushEvent(View.PageScrolledUpOnFirstItem)
                        } else {
                            isPagerMovingWithScroll = false
                        }
                    }
                }
            }
        })
        binding.errorContainer.reloadButton.setOnClickListener {
            pushEvent(View.ReloadClicked)
        }
    }

    fun dismissUndoSnackbar() {
        undoSnackbar?.dismiss()
    }

    fun setAdapter(binder: DiscoveryFeedPagerAdapterBinder) {
        binding.pager.adapter = binder.adapter
    }

    /**
     * Blocks only user swipes; setCurrentItem from render still moves the pager.
     */
    internal fun setScrollingEnabled(enabled: Boolean) {
        binding.pager.isUserInputEnabled = enabled
    }

    fun showBlockSnackbar(success: Boolean) {
        when {
            success -> blockSuccessSnackBar.show()
            else -> blockFailureSnackBar.show()
        }
    }

    /**
     * Each call builds a new snackbar and replaces the tracked one without dismissing the older
     * one, which still reports its own dismissal.
     */
    fun showUndoSnackbar(undoItemPosition: Int, removeItemReason: RemoveItemReason, message: StringResource) {
        val messageText = message.getString(context)
        val undoText = context.getString(R.string.undo)
        SnackbarBase(
            context = context,
            parentView = binding.blockReportSnackbarParent,
            titleText = messageText,
            cta = SnackbarCTA.Button(
                DismissibleDialogButton(
                    buttonText = undoText,
                    onClickListener = { dismissable ->
                        pushEvent(View.UndoClicked(undoItemPosition, removeItemReason))
                        dismissable.dismiss()
                    }
                )
            ),
            duration = SnackbarDuration.Long
        ).also { snackbar ->
            snackbar.setOnDismissedListener {
                // Sent on every dismissal, including the one after Undo, together with the value
                // the listener receives.
                pushEvent(View.SnackbarDismissed(undoItemPosition, it))
                // The identity check stops a late-closing older snackbar from clearing the
                // reference to a newer one.
                if (undoSnackbar === snackbar) {
                    undoSnackbar = null
                }
            }
            // Stored before show so that dismissUndoSnackbar can reach it right away.
            undoSnackbar = snackbar
            snackbar.show()
        }
    }

    override fun render(state: State) {
        binding.loader.visibilityForBoolean(state is State.Loading)
        binding.errorContainer.root.visibilityForBoolean(state is State.Error)
        when (state) {
            is State.Loaded -> {
                // Runs on every Loaded render; what the height changes depends on the provider.
                inFeedDisplayAdHeightProvider.maybeUpdateHeight(binding.pager.height)
                // Skipped when the pager is already on the page, so an unchanged state does not
                // restart a scroll.
                if (state.pagePosition != binding.pager.currentItem) {
                    // Posted so the page change runs after the current render call returns.
                    binding.pager.post {
                        binding.pager.setCurrentItem(state.pagePosition, state.smoothScroll)
                    }
                }
            }
            else -> {}
        }
    }
}
