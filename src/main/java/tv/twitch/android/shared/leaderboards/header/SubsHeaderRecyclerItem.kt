/*
 * Shows a leaderboard header row with an avatar, a title and one follow-or-subscribe button, and
 * sends the row's clicks to the event dispatcher passed in. The layout id, the holder generator
 * and bindToViewHolder work together: the generator wraps the row view in the holder type that
 * binding expects, and binding fills each view from the UI model. The constructor's extensions
 * flag and the model's hide flag together decide whether the separator shows and how much bottom
 * margin the button gets.
 */
package tv.twitch.android.shared.leaderboards.header

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.shared.leaderboards.R as LeaderboardsR

class SubsHeaderRecyclerItem(context: Context, private val viewModel: SubsLeaderboardHeaderDataSource.FollowSubscribeHeaderPageUiModel, private val shouldDisplayExtensionsButton: Boolean, private val eventDispatcher: EventDispatcher<LeaderboardsHeaderViewDelegate.Event>) : ModelRecyclerAdapterItem<SubsLeaderboardHeaderDataSource.FollowSubscribeHeaderPageUiModel>(context, viewModel) {

    override fun getViewHolderResId(): Int = LeaderboardsR.layout.subs_cta_header_view

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {

        // Any other holder type is left untouched, so nothing is bound or wired.
        if (viewHolder !is SubscriptionHeaderItemViewHolder) { return }
        val subscriptionViewBinding = viewHolder.subsCtaHeaderViewBinding
        with(viewHolder.subsCtaHeaderViewBinding.subsCtaHeaderThumbnail) {
            this.visibilityForBoolean(viewModel.profileImageUrl != null)
            setImageURL(viewModel.profileImageUrl)
            setOnClickListener {
                eventDispatcher.pushEvent(LeaderboardsHeaderViewDelegate.Event.AvatarClicked)
            }
        }
        with(subscriptionViewBinding.subsCtaHeaderTitle) {
            this.visibilityForBoolean(viewModel.headerTitle != null)
            text = viewModel.headerTitle?.getString(context)
        }
        with(subscriptionViewBinding.subsCtaHeaderButton) {
            text = viewModel.subscribeFollowButtonTitle.getString(context)

            // A null drawable skips the icon while the text is still set; otherwise
            // setCompoundDrawables uses the drawable's own bounds, so they are set to a small
            // square first.
            ContextCompat.getDrawable(context, viewModel.subscribeFollowButtonType.icon)?.apply {
                val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.icon_square_side_small)
                setBounds(0, 0, iconSize, iconSize)
                this@with.setCompoundDrawables(this, null, null, null)
            }
            // FOLLOW pushes a plain event, while SUBSCRIBE also carries tracking metadata built
            // from the current button title.
            val listener: View.OnClickListener = when (viewModel.subscribeFollowButtonType) {
                SubsLeaderboardHeaderDataSource.SubscribeFollowButtonType.FOLLOW -> View.OnClickListener {
                    eventDispatcher.pushEvent(LeaderboardsHeaderViewDelegate.Event.FollowButtonClicked)
                }
                SubsLeaderboardHeaderDataSource.SubscribeFollowButtonType.SUBSCRIBE -> View.OnClickListener {
                    eventDispatcher.pushEvent(LeaderboardsHeaderViewDelegate.Event.SubscribeButtonClicked(
                            SubscribeButtonTrackingMetadata(
                                    viewModel.subscribeFollowButtonTitle))
                    )
                }
            }
            setOnClickListener(listener)
        }
        // For example, if extensions are allowed (true) but the model hides them (true), the
        // result is false, so the separator hides and the button gets the double bottom margin.
        val shouldShowExtensions = shouldDisplayExtensionsButton && !viewModel.shouldHideExtensionButton
        subscriptionViewBinding.subsCtaHeaderSeparator.visibilityForBoolean(shouldShowExtensions)
        with(viewHolder.subsCtaHeaderViewBinding.subsCtaHeaderButton) {
            // The margin comes from the item's own context, and getDimension's float is truncated
            // to whole pixels; when extensions show, the margin is zero.
            applyMargins(bottom = if (!shouldShowExtensions)
                this@SubsHeaderRecyclerItem.context.resources.getDimension(R.dimen.default_margin_double).toInt() else 0)
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Produces the holder type that bindToViewHolder checks for, so binding only happens for
        // views made here.
        return ViewHolderGenerator { view: View ->
            SubscriptionHeaderItemViewHolder(view)
        }
    }
}
