/*
 * Binds the rx_mvp_portal_view_report layout to typed fields for a portal view, a dark-mode toggle
 * image and a toolbar. inflate builds the tree unattached, optionally adds it to the parent, and
 * hands the root to bind. bind looks up the three children in a fixed order and stops at the first
 * one missing. Instances exist only through bind, because the constructor is private, so every
 * field of a returned binding is non-null.
 */
package tv.twitch.android.shared.report.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.portal.RxMVPPortalView;
import tv.twitch.android.shared.report.impl.R;

public final class RxMvpPortalViewReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RxMVPPortalView portalView;

  @NonNull
  public final ImageView toggleDarkModeImageView;

  @NonNull
  public final Toolbar toolbar;

  private RxMvpPortalViewReportBinding(@NonNull LinearLayout rootView,
      @NonNull RxMVPPortalView portalView, @NonNull ImageView toggleDarkModeImageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.portalView = portalView;
    this.toggleDarkModeImageView = toggleDarkModeImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxMvpPortalViewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent. This matters because
    // bind needs the root for its lookups and its LinearLayout cast.
    View root = inflater.inflate(R.layout.rx_mvp_portal_view_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxMvpPortalViewReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.portal_view;
      // Lookups run as portal view, then toggle image, then toolbar. If the portal view is
      // missing, the later two are never searched.
      RxMVPPortalView portalView = ViewBindings.findChildViewById(rootView, id);
      if (portalView == null) {
        break missingId;
      }

      id = R.id.toggle_dark_mode_image_view;
      ImageView toggleDarkModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (toggleDarkModeImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root is some other type throws
      // ClassCastException even when all children were found.
      return new RxMvpPortalViewReportBinding((LinearLayout) rootView, portalView,
          toggleDarkModeImageView, toolbar);
    }
    // For example, if the toggle image is missing, id was last set to toggle_dark_mode_image_view,
    // so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
