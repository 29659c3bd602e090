package tv.twitch.android.shared.subscriptions.pager

// presenters/viewdelegates which implement this interface can pass along styling information
// (see the presenter for more info)
interface SubscriptionPagerStyledPagePresenter {
    /**
     * Called with the pager's current style so an implementing page can restyle itself to match.
     */
    fun setViewStyle(viewStyle: SubscriptionPagerPresenter.ViewStyle)
}
