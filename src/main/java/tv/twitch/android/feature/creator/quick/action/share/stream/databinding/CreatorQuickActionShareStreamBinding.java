/*
 * Wraps the inflated share stream quick action layout, whose root view is itself a
 * QuickActionButton, so no child views are looked up. Either inflate overload inflates the layout
 * and passes the view to bind, which casts it and stores it as the root.
 */
package tv.twitch.android.feature.creator.quick.action.share.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.creator.quick.action.share.stream.R;
import tv.twitch.android.shared.quick.action.button.QuickActionButton;

public final class CreatorQuickActionShareStreamBinding implements ViewBinding {
  @NonNull
  private final QuickActionButton rootView;

  private CreatorQuickActionShareStreamBinding(@NonNull QuickActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuickActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorQuickActionShareStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorQuickActionShareStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand only when attachToParent is true,
    // which needs a non-null parent. The binding's root is the inflated view either way.
    View root = inflater.inflate(R.layout.creator_quick_action_share_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorQuickActionShareStreamBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a QuickActionButton.
    return new CreatorQuickActionShareStreamBinding((QuickActionButton) rootView);
  }
}
