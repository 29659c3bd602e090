/*
 * Provides a callback that does nothing when invoked and returns Unit.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

private object GiftPageNoOp1 : () -> Unit {

    override fun invoke() = Unit

}
