/*
 * Gives typed access to the views of the debug_rxmvpportalview_dialog layout. Its shape matches
 * the fragment-dialog binding, except that the portal slot holds an RxMVPPortalView and the last
 * label uses a differently spelled id. inflate builds the tree and delegates to bind. bind
 * resolves nineteen child ids one after another, throwing on the first absent one. Only then does
 * it wrap the root as a LinearLayout. Instances are immutable holders of view references.
 */
package tv.twitch.android.shared.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.input.TextInput;
import tv.twitch.android.shared.inspection.R;
import tv.twitch.android.shared.portal.RxMVPPortalView;

/**
 * Each public field is final and non-null once bind returns, so callers can use the views without
 * null checks.
 */
public final class DebugRxmvpportalviewDialogBinding implements ViewBinding {
  /**
   * Top of the tree, reachable only through getRoot and typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button amazonFederateButton;

  @NonNull
  public final LinearLayout amazonFederateContainer;

  @NonNull
  public final Button amazonFederateDoneButton;

  @NonNull
  public final WebView amazonFederateWebView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextInput pageStateJsonInput;

  @NonNull
  public final TextView portalCount;

  @NonNull
  public final TextView portalCountLabel;

  /**
   * The portal itself lives directly in this layout as an RxMVPPortalView, rather than in a
   * fragment container.
   */
  @NonNull
  public final RxMVPPortalView portalView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final Button setPageStateJsonButton;

  @NonNull
  public final Button setUrlButton;

  @NonNull
  public final ImageView toggleDarkModeButton;

  @NonNull
  public final ImageView toggleFilterButton;

  @NonNull
  public final TextInput urlInput;

  @NonNull
  public final TextView webViewDebuggingEnabled;

  /**
   * Filled from webview_debugging_enabled_label, not web_view_debugging_enabled_label. A layout
   * that uses the other spelling fails bind at this step.
   */
  @NonNull
  public final TextView webviewDebuggingEnabledLabel;

  /**
   * Private; bind is the single caller and passes only references it has already checked against
   * null.
   */
  private DebugRxmvpportalviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button amazonFederateButton, @NonNull LinearLayout amazonFederateContainer,
      @NonNull Button amazonFederateDoneButton, @NonNull WebView amazonFederateWebView,
      @NonNull ImageView closeButton, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout header, @NonNull TextInput pageStateJsonInput,
      @NonNull TextView portalCount, @NonNull TextView portalCountLabel,
      @NonNull RxMVPPortalView portalView, @NonNull ImageView refreshButton,
      @NonNull Button setPageStateJsonButton, @NonNull Button setUrlButton,
      @NonNull ImageView toggleDarkModeButton, @NonNull ImageView toggleFilterButton,
      @NonNull TextInput urlInput, @NonNull TextView webViewDebuggingEnabled,
      @NonNull TextView webviewDebuggingEnabledLabel) {
    this.rootView = rootView;
    this.amazonFederateButton = amazonFederateButton;
    this.amazonFederateContainer = amazonFederateContainer;
    this.amazonFederateDoneButton = amazonFederateDoneButton;
    this.amazonFederateWebView = amazonFederateWebView;
    this.closeButton = closeButton;
    this.filterContainer = filterContainer;
    this.header = header;
    this.pageStateJsonInput = pageStateJsonInput;
    this.portalCount = portalCount;
    this.portalCountLabel = portalCountLabel;
    this.portalView = portalView;
    this.refreshButton = refreshButton;
    this.setPageStateJsonButton = setPageStateJsonButton;
    this.setUrlButton = setUrlButton;
    this.toggleDarkModeButton = toggleDarkModeButton;
    this.toggleFilterButton = toggleFilterButton;
    this.urlInput = urlInput;
    this.webViewDebuggingEnabled = webViewDebuggingEnabled;
    this.webviewDebuggingEnabledLabel = webviewDebuggingEnabledLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater, so it returns the layout's own top view; parent only contributes
   * layout parameters.
   */
  @NonNull
  public static DebugRxmvpportalviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_rxmvpportalview_dialog, parent, false);
    // Manual attachment keeps root as the layout's top view for the cast in bind. It requires a
    // non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the optional addView, so a failing call can still leave
    // the root attached to the parent.
    return bind(root);
  }

  @NonNull
  public static DebugRxmvpportalviewDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw below can name the first view that was not
    // found.
    int id;
    // A break from any step jumps past the return to the throw; normal completion of the block
    // always returns.
    missingId: {
      // Order matters for reporting only: with several ids missing, the message names the earliest
      // one in this sequence.
      id = R.id.amazon_federate_button;
      Button amazonFederateButton = ViewBindings.findChildViewById(rootView, id);
      if (amazonFederateButton == null) {
        break missingId;
      }

      id = R.id.amazon_federate_container;
      LinearLayout amazonFederateContainer = ViewBindings.findChildViewById(rootView, id);
      if (amazonFederateContainer == null) {
        break missingId;
      }

      id = R.id.amazon_federate_done_button;
      Button amazonFederateDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (amazonFederateDoneButton == null) {
        break missingId;
      }

      id = R.id.amazon_federate_web_view;
      WebView amazonFederateWebView = ViewBindings.findChildViewById(rootView, id);
      if (amazonFederateWebView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_state_json_input;
      TextInput pageStateJsonInput = ViewBindings.findChildViewById(rootView, id);
      if (pageStateJsonInput == null) {
        break missingId;
      }

      id = R.id.portal_count;
      TextView portalCount = ViewBindings.findChildViewById(rootView, id);
      if (portalCount == null) {
        break missingId;
      }

      id = R.id.portal_count_label;
      TextView portalCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (portalCountLabel == null) {
        break missingId;
      }

      id = R.id.portal_view;
      // Assigned directly as RxMVPPortalView, so the view found under this id must be of that
      // type.
      RxMVPPortalView portalView = ViewBindings.findChildViewById(rootView, id);
      if (portalView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.set_page_state_json_button;
      Button setPageStateJsonButton = ViewBindings.findChildViewById(rootView, id);
      if (setPageStateJsonButton == null) {
        break missingId;
      }

      id = R.id.set_url_button;
      Button setUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (setUrlButton == null) {
        break missingId;
      }

      id = R.id.toggle_dark_mode_button;
      ImageView toggleDarkModeButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleDarkModeButton == null) {
        break missingId;
      }

      id = R.id.toggle_filter_button;
      ImageView toggleFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFilterButton == null) {
        break missingId;
      }

      id = R.id.url_input;
      TextInput urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.web_view_debugging_enabled;
      TextView webViewDebuggingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (webViewDebuggingEnabled == null) {
        break missingId;
      }

      // Last lookup. Passing it means every one of the nineteen children exists.
      id = R.id.webview_debugging_enabled_label;
      TextView webviewDebuggingEnabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (webviewDebuggingEnabledLabel == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a wrong root type throws ClassCastException
      // instead of the missing-view error.
      return new DebugRxmvpportalviewDialogBinding((LinearLayout) rootView, amazonFederateButton,
          amazonFederateContainer, amazonFederateDoneButton, amazonFederateWebView, closeButton,
          filterContainer, header, pageStateJsonInput, portalCount, portalCountLabel, portalView,
          refreshButton, setPageStateJsonButton, setUrlButton, toggleDarkModeButton,
          toggleFilterButton, urlInput, webViewDebuggingEnabled, webviewDebuggingEnabledLabel);
    }
    // Resolves the failing id to its full resource name, for example "<package>:id/portal_view" if
    // the portal view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a layout/binding mismatch; callers see it at bind time, not
    // later when touching a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
