/*
 * Pairs a view delegate with a view action, unchanged, so a two-argument combining step can keep
 * both values together for later handling.
 */
package tv.twitch.android.shared.creator.stream.info

internal object ViewActionPairing : Function2<StreamInfoViewDelegate, StreamInfoPresenter.Action.ViewAction, Pair<StreamInfoViewDelegate, StreamInfoPresenter.Action.ViewAction>> {
    override fun invoke(view: StreamInfoViewDelegate, action: StreamInfoPresenter.Action.ViewAction): Pair<StreamInfoViewDelegate, StreamInfoPresenter.Action.ViewAction> {
        return view to action
    }
}
