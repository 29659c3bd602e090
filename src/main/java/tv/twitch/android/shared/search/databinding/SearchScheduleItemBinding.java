/*
 * Binds the search schedule item layout to typed fields. Its root ConstraintLayout holds a
 * reminder button with an icon and text, a schedule bar, and category, time and title text views.
 * There is only bind, with no inflate, so the caller must inflate the layout and pass its root.
 * bind looks up each child by id in order and throws at the first one missing, naming its id. The
 * constructor is private, so every field of a binding it returns is non-null.
 */
package tv.twitch.android.shared.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.search.R;

public final class SearchScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout reminderButton;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final View scheduleBar;

  @NonNull
  public final ConstraintLayout scheduleBox;

  @NonNull
  public final TextView scheduleCategory;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextView scheduleTitle;

  /**
   * scheduleBox and rootView receive the same object from bind, so both fields point at the root
   * layout.
   */
  private SearchScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reminderButton, @NonNull ImageView reminderIcon,
      @NonNull TextView reminderText, @NonNull View scheduleBar,
      @NonNull ConstraintLayout scheduleBox, @NonNull TextView scheduleCategory,
      @NonNull TextView scheduleTime, @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.reminderButton = reminderButton;
    this.reminderIcon = reminderIcon;
    this.reminderText = reminderText;
    this.scheduleBar = scheduleBar;
    this.scheduleBox = scheduleBox;
    this.scheduleCategory = scheduleCategory;
    this.scheduleTime = scheduleTime;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's ConstraintLayout root, because it is cast twice below.
   */
  @NonNull
  public static SearchScheduleItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups go reminder button, icon, text, schedule bar, then category, time and title. A
      // missing view stops the search at that point.
      id = R.id.reminder_button;
      LinearLayout reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.schedule_bar;
      View scheduleBar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBar == null) {
        break missingId;
      }

      // The root is used as scheduleBox without any lookup, so this step cannot fail on a missing
      // id. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout scheduleBox = (ConstraintLayout) rootView;

      id = R.id.schedule_category;
      TextView scheduleCategory = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCategory == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned views.
      return new SearchScheduleItemBinding((ConstraintLayout) rootView, reminderButton,
          reminderIcon, reminderText, scheduleBar, scheduleBox, scheduleCategory, scheduleTime,
          scheduleTitle);
    }
    // id holds whichever lookup failed last. For example, with only schedule_time missing, the
    // message names schedule_time, because category was already found and title was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
