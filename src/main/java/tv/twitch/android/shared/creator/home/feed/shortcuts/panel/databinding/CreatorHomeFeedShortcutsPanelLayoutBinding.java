/*
 * Wraps the shortcuts panel layout, whose root is a LinearLayout holding one
 * HorizontalListRecyclerView, so callers get the list as a typed field instead of looking it up by
 * ID. Both inflate overloads inflate the layout and hand the root to bind. bind resolves the list
 * and builds the binding, and it can also be called directly on a view that is already inflated.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.R;

public final class CreatorHomeFeedShortcutsPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalListRecyclerView horizontalList;

  private CreatorHomeFeedShortcutsPanelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListRecyclerView horizontalList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeFeedShortcutsPanelLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the caller gets back a detached root that it
    // must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeFeedShortcutsPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout root itself. Attaching is done
    // separately through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.creator_home_feed_shortcuts_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeFeedShortcutsPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after the break the exception can name the view
    // that was not found.
    missingId: {
      id = R.id.horizontal_list;
      HorizontalListRecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CreatorHomeFeedShortcutsPanelLayoutBinding((LinearLayout) rootView, horizontalList
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
