/*
 * Bridges the portal view's Amazon Federate redirect callback to a dialog delegate, which shows
 * its Amazon Federate web view on each redirect.
 */
package portal.amazon;

import tv.twitch.android.shared.inspection.DebugRxMVPPortalViewDialogViewDelegate;
import tv.twitch.android.shared.portal.RxMVPPortalView;

public final class AmazonFederateRedirectListener implements RxMVPPortalView.RedirectedToAmazonFederateListener {
    /**
     * Set by the constructor; null fails on the first redirect.
     */
    public final DebugRxMVPPortalViewDialogViewDelegate dialogViewDelegate;

    public AmazonFederateRedirectListener(DebugRxMVPPortalViewDialogViewDelegate dialogViewDelegate) {
        this.dialogViewDelegate = dialogViewDelegate;
    }

    @Override
    public void onRedirectedToAmazonFederate() {
        dialogViewDelegate.showAmazonFederateWebView();
    }
}
