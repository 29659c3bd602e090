/*
 * Binds one recent_search_item row: a LinearLayout root holding an icon, a button for removing the
 * entry and a BodySemibold text. inflate builds the row from its layout and passes the root to
 * bind. bind resolves the three children by id and can also be called on its own with a row view
 * that is already inflated.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.core.ui.kit.principles.typography.BodySemibold;
import tv.twitch.android.feature.explore.R;

public final class RecentSearchItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recentSearchIcon;

  @NonNull
  public final ButtonIcon removeSearchHistoryButton;

  @NonNull
  public final BodySemibold textItem;

  private RecentSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recentSearchIcon, @NonNull ButtonIcon removeSearchHistoryButton,
      @NonNull BodySemibold textItem) {
    this.rootView = rootView;
    this.recentSearchIcon = recentSearchIcon;
    this.removeSearchHistoryButton = removeSearchHistoryButton;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params, while the call still
    // returns the row itself, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is icon, then remove button, then text. The message names only the first
    // missing child; for example, it names remove_search_history_button when both that button and
    // text_item are absent.
    missingId: {
      id = R.id.recent_search_icon;
      ImageView recentSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchIcon == null) {
        break missingId;
      }

      id = R.id.remove_search_history_button;
      ButtonIcon removeSearchHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (removeSearchHistoryButton == null) {
        break missingId;
      }

      id = R.id.text_item;
      BodySemibold textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      return new RecentSearchItemBinding((LinearLayout) rootView, recentSearchIcon,
          removeSearchHistoryButton, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
