/*
 * Provides another callback that ignores every call and simply returns Unit.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

private object PortraitGiftPageNoOp2 : () -> Unit {

    override fun invoke() = Unit

}
