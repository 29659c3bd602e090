/*
 * Binds the irl_broadcast_action_overflow_menu layout, whose root LinearLayout is itself the menu
 * container. bind does no child lookups; it exposes the root twice, once through getRoot() and
 * once as actionOverflowMenuContainer.
 */
package tv.twitch.android.feature.broadcast.irl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.broadcast.irl.R;

public final class IrlBroadcastActionOverflowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionOverflowMenuContainer;

  private IrlBroadcastActionOverflowMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionOverflowMenuContainer) {
    this.rootView = rootView;
    this.actionOverflowMenuContainer = actionOverflowMenuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrlBroadcastActionOverflowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrlBroadcastActionOverflowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.irl_broadcast_action_overflow_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrlBroadcastActionOverflowMenuBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds silently. Without it, a null view would
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, not a child. The cast throws ClassCastException if the
    // root is not a LinearLayout.
    LinearLayout actionOverflowMenuContainer = (LinearLayout) rootView;

    return new IrlBroadcastActionOverflowMenuBinding((LinearLayout) rootView,
        actionOverflowMenuContainer);
  }
}
