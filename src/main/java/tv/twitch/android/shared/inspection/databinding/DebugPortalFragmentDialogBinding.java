/*
 * Gives typed access to the views of the debug_portal_fragment_dialog layout, so callers can reach
 * each widget without their own findViewById calls. A caller either uses inflate, which builds the
 * view tree and passes it to bind, or calls bind directly on a tree it has already inflated. bind
 * looks up nineteen child views by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name. Only when every lookup succeeds does it build the
 * binding, casting the root to LinearLayout. After that, the object only holds references and does
 * no further work.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.input.TextInput;
import tv.twitch.android.shared.inspection.R;

/**
 * Holds one final reference per required view, each set once in the private constructor, so an
 * instance returned by bind never carries a null field.
 */
public final class DebugPortalFragmentDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, already typed
   * as LinearLayout.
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
   * Hosts a fragment. This field stands where the dialog binding for debug_rxmvpportalview_dialog
   * has its portalView field; the other eighteen child fields match in type and role.
   */
  @NonNull
  public final FragmentContainerView portalFragmentContainer;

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

  @NonNull
  public final TextView webViewDebuggingEnabledLabel;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument against null before passing it on.
   */
  private DebugPortalFragmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button amazonFederateButton, @NonNull LinearLayout amazonFederateContainer,
      @NonNull Button amazonFederateDoneButton, @NonNull WebView amazonFederateWebView,
      @NonNull ImageView closeButton, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout header, @NonNull TextInput pageStateJsonInput,
      @NonNull TextView portalCount, @NonNull TextView portalCountLabel,
      @NonNull FragmentContainerView portalFragmentContainer, @NonNull ImageView refreshButton,
      @NonNull Button setPageStateJsonButton, @NonNull Button setUrlButton,
      @NonNull ImageView toggleDarkModeButton, @NonNull ImageView toggleFilterButton,
      @NonNull TextInput urlInput, @NonNull TextView webViewDebuggingEnabled,
      @NonNull TextView webViewDebuggingEnabledLabel) {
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
    this.portalFragmentContainer = portalFragmentContainer;
    this.refreshButton = refreshButton;
    this.setPageStateJsonButton = setPageStateJsonButton;
    this.setUrlButton = setUrlButton;
    this.toggleDarkModeButton = toggleDarkModeButton;
    this.toggleFilterButton = toggleFilterButton;
    this.urlInput = urlInput;
    this.webViewDebuggingEnabled = webViewDebuggingEnabled;
    this.webViewDebuggingEnabledLabel = webViewDebuggingEnabledLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the inflater returns the layout's own top
   * view instead of the parent. The parent, when given, still supplies the layout parameters for
   * that top view.
   */
  @NonNull
  public static DebugPortalFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_portal_fragment_dialog, parent, false);
    // Attaching by hand keeps root pointing at the layout's top view, which bind must cast. A true
    // flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs. A missing
    // view therefore throws only after the attachment has happened.
    return bind(root);
  }

  @NonNull
  public static DebugPortalFragmentDialogBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below. The block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      // Lookups run in field order. If both this view and close_button were missing, only this one
      // would be reported, because the first null ends the search.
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

      id = R.id.portal_fragment_container;
      // Must resolve to a FragmentContainerView. The generic findChildViewById result is assigned
      // straight to this type.
      FragmentContainerView portalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (portalFragmentContainer == null) {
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

      id = R.id.web_view_debugging_enabled_label;
      TextView webViewDebuggingEnabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (webViewDebuggingEnabledLabel == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. A root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new DebugPortalFragmentDialogBinding((LinearLayout) rootView, amazonFederateButton,
          amazonFederateContainer, amazonFederateDoneButton, amazonFederateWebView, closeButton,
          filterContainer, header, pageStateJsonInput, portalCount, portalCountLabel,
          portalFragmentContainer, refreshButton, setPageStateJsonButton, setUrlButton,
          toggleDarkModeButton, toggleFilterButton, urlInput, webViewDebuggingEnabled,
          webViewDebuggingEnabledLabel);
    }
    // getResourceName returns package, type and entry together. A missing close button would
    // therefore read like "<package>:id/close_button" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout lacking a required id with NullPointerException; bind never hands back a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
