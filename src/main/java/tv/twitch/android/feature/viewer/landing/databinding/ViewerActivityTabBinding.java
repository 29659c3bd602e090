/*
 * Exposes the two required children of the activity tab layout, a ViewPager2 and a TabLayout, as
 * typed fields over a ConstraintLayout root. The binding is built by inflate or bind: bind looks
 * up each child by ID and throws, naming the ID, when one is missing.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.feature.viewer.landing.R;

/**
 * A view binding for the {@code viewer_activity_tab.xml} layout.
 *
 * <p>Usage:
 *
 * <pre>{@code
 * final ViewerActivityTabBinding binding = ViewerActivityTabBinding.inflate(layoutInflater);
 * }</pre>
 */
public final class ViewerActivityTabBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 myActivityPager;

  @NonNull
  public final TabLayout myActivityTabLayout;

  private ViewerActivityTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 myActivityPager, @NonNull TabLayout myActivityTabLayout) {
    this.rootView = rootView;
    this.myActivityPager = myActivityPager;
    this.myActivityTabLayout = myActivityTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the return value is the layout root. Attaching, when
    // asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewer_activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerActivityTabBinding bind(@NonNull View rootView) {
    int id;
    // The pager is looked up before the tab layout, so when both are missing the message names
    // my_activity_pager.
    missingId: {
      id = R.id.my_activity_pager;
      ViewPager2 myActivityPager = ViewBindings.findChildViewById(rootView, id);
      if (myActivityPager == null) {
        break missingId;
      }

      id = R.id.my_activity_tab_layout;
      TabLayout myActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myActivityTabLayout == null) {
        break missingId;
      }

      return new ViewerActivityTabBinding((ConstraintLayout) rootView, myActivityPager,
          myActivityTabLayout);
    }
    // id still holds the ID of the failed lookup, so its resource name identifies the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
