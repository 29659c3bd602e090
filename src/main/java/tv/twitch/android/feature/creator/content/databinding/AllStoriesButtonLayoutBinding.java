/*
 * Wraps a card-shaped button layout and keeps its icon and title views so callers use them
 * directly; the private constructor leaves bind as the sole way to build one from an inflated
 * root.
 */
package tv.twitch.android.feature.creator.content.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.creator.content.R;

public final class AllStoriesButtonLayoutBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatImageView icon;

  public final TitleSmall title;

  private AllStoriesButtonLayoutBinding(CardView rootView, AppCompatImageView icon,
      TitleSmall title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AllStoriesButtonLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TitleSmall title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a root of any other type fails with
      // ClassCastException even when both children are present.
      return new AllStoriesButtonLayoutBinding((CardView) rootView, icon, title);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
