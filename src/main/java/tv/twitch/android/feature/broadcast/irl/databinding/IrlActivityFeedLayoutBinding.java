/*
 * Binds the irl_activity_feed_layout view tree to typed fields. inflate builds the layout, and
 * bind looks up the collapsed FrameLayout container and the expanded InterceptTouchLinearLayout
 * container under the ConstraintLayout root. bind throws a NullPointerException naming the first
 * missing view ID, so a layout lacking either container never yields a half-filled binding.
 */
package tv.twitch.android.feature.broadcast.irl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.broadcast.irl.R;
import tv.twitch.android.shared.ui.elements.layout.InterceptTouchLinearLayout;

public final class IrlActivityFeedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout collapsedActivityFeedContainer;

  @NonNull
  public final InterceptTouchLinearLayout expandedActivityFeedContainer;

  private IrlActivityFeedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout collapsedActivityFeedContainer,
      @NonNull InterceptTouchLinearLayout expandedActivityFeedContainer) {
    this.rootView = rootView;
    this.collapsedActivityFeedContainer = collapsedActivityFeedContainer;
    this.expandedActivityFeedContainer = expandedActivityFeedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrlActivityFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand afterwards. This way bind always
    // receives the inflated root itself, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.irl_activity_feed_layout, parent, false);
    if (attachToParent) {
      // Nothing checks for null here: attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrlActivityFeedLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.collapsed_activity_feed_container;
      FrameLayout collapsedActivityFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedActivityFeedContainer == null) {
        break missingId;
      }

      id = R.id.expanded_activity_feed_container;
      InterceptTouchLinearLayout expandedActivityFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedActivityFeedContainer == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new IrlActivityFeedLayoutBinding((ConstraintLayout) rootView,
          collapsedActivityFeedContainer, expandedActivityFeedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
