/*
 * Binds the portal_report layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to the parent if asked, then passes it to bind. bind looks up the fragment container
 * and the toolbar by id and casts the root to LinearLayout. The constructor is private, so a
 * binding is only made by bind, and only once both child views have been found.
 */
package tv.twitch.android.shared.report.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.report.impl.R;

public final class PortalReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView reportPortalContainer;

  @NonNull
  public final Toolbar toolbar;

  private PortalReportBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView reportPortalContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reportPortalContainer = reportPortalContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.portal_report, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.report_portal_container;
      FragmentContainerView reportPortalContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportPortalContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root must really be a LinearLayout,
      // or the cast throws ClassCastException.
      return new PortalReportBinding((LinearLayout) rootView, reportPortalContainer, toolbar);
    }
    // id still holds the lookup that failed: the container's id if it was missing, otherwise the
    // toolbar's. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
