/*
 * Implements every BottomPlayerControlListener callback as an empty method. The view delegate uses
 * it as its default listener, so taps made before a real listener is attached do nothing.
 */
package tv.twitch.android.shared.player.overlay;

/**
 * Holds no state. Each of the five methods returns at once without reading or changing anything.
 */
public class EmptyBottomPlayerControlListener implements BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener {
    @Override // tv.twitch.android.shared.player.overlay.BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener
    public void onChangeOrientationButtonClicked() {
    }

    @Override // tv.twitch.android.shared.player.overlay.BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener
    public void onExpandVideoButtonClicked() {
    }

    @Override // tv.twitch.android.shared.player.overlay.BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener
    public void onShowChatButtonClicked() {
    }

    @Override // tv.twitch.android.shared.player.overlay.BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener
    public void onViewCountClicked() {
    }

    @Override // tv.twitch.android.shared.player.overlay.BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener
    public void onVideoDebugInfoButtonClicked() {
    }
}
