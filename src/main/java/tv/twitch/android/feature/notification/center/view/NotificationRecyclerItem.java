/*
 * Wraps one OnsiteNotificationModel as a list row. The adapter builds a NotificationViewHolder
 * through newViewHolderGenerator; its constructor inflates a NotificationViewDelegate and adds
 * that view to the holder's root. bindToViewHolder then hands the model, the action listener and
 * the holder's adapter position to that delegate.
 */
package tv.twitch.android.feature.notification.center.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.feature.notification.center.R;
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel;

/**
 * Adapter item that represents a single onsite notification in the notification center
 */
public class NotificationRecyclerItem extends ModelRecyclerAdapterItem<OnsiteNotificationModel> {

    public static class NotificationViewHolder extends AbstractTwitchRecyclerViewHolder {
        public final NotificationViewDelegate notification;

        NotificationViewHolder(View view) {
            super(view);
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            // The cast requires the holder layout's root to be a ViewGroup; any other root throws
            // ClassCastException here.
            ViewGroup viewGroup = (ViewGroup) view;
            // create inflates without attaching, so the content view must be added explicitly on
            // the next line.
            notification = NotificationViewDelegate.create(inflater, viewGroup);
            viewGroup.addView(notification.getContentView());
        }
    }

    private NotificationCenterPresenter.NotificationActionListener mNotificationActionListener;

    public NotificationRecyclerItem(FragmentActivity activity,
                                    OnsiteNotificationModel notification,
                                    NotificationCenterPresenter.NotificationActionListener notificationActionListener) {
        super(activity, notification);
        mNotificationActionListener = notificationActionListener;
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder holder) {
        // Holders of any other type are ignored rather than causing an error.
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // The position is taken at bind time; the delegate's click and long-press callbacks
            // report that value later.
            notificationViewHolder.notification.bind(getModel(), mNotificationActionListener, notificationViewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.notification_center_notification;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        // Returns itself, so this item is its own nested item.
        return this;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return NotificationViewHolder::new;
    }
}
