/*
 * Holds direct references to the icon and title views inside a card-shaped button layout, so
 * callers reach them without searching the view tree. The private constructor leaves bind as the
 * only way to build one.
 */
package tv.twitch.android.feature.creator.content.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.creator.content.R;

public final class AllClipsButtonLayoutBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatImageView icon;

  public final TitleSmall title;

  private AllClipsButtonLayoutBinding(CardView rootView, AppCompatImageView icon,
      TitleSmall title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AllClipsButtonLayoutBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this block, it names the first
    // view not found. For example, if icon exists but title does not, the message carries the
    // title resource name.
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

      return new AllClipsButtonLayoutBinding((CardView) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
