/*
 * Keeps the notification center list as two sections of one TwitchSectionAdapter: notifications
 * created within the last 24 hours and earlier ones. create() builds both item lists, header
 * configs and sections, registers the sections in the adapter, and wraps it. The bind methods wrap
 * each OnsiteNotificationModel in a NotificationRecyclerItem, sort it by creation time into one
 * section, redo header titles and the mark-all-read action, then refresh the whole adapter.
 * hideNotification removes one item by id and sends a single-row removal notice. The binder keeps
 * its own references to the lists and header configs it gave the sections and changes them in
 * place.
 */
package tv.twitch.android.feature.notification.center.view;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.twitch.android.core.adapters.ContentAdapterSection;
import tv.twitch.android.core.adapters.HeaderConfig;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig;
import tv.twitch.android.core.adapters.TwitchSectionAdapter;
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper;
import tv.twitch.android.core.adapters.UniqueArrayList;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel;
import tv.twitch.android.util.CoreDateUtil;

public class NotificationCenterAdapterBinder {

    /**
     * Items shown under the recent header, each stored with its notification id so
     * hideNotification can find it by id.
     */
    private final UniqueArrayList<RecyclerAdapterItem> mRecentNotifications;
    private final ContentAdapterSection mRecentNotificationsSection;
    private final HeaderConfig mRecentNotificationHeaderConfig;

    private final UniqueArrayList<RecyclerAdapterItem> mEarlierNotifications;
    private final ContentAdapterSection mEarlierNotificationsSection;
    private final HeaderConfig mEarlierNotificationHeaderConfig;

    /**
     * Wraps the section adapter; getAdapter and hideNotification both reach the inner adapter
     * through it.
     */
    private final TwitchSectionAdapterWrapper mAdapterWrapper;

    private final FragmentActivity mActivity;

    /**
     * Only stores its arguments. Each list, section and header config must be the set wired
     * together in one adapter, as create() does, because later methods edit a list and then notify
     * the matching section.
     */
    NotificationCenterAdapterBinder(FragmentActivity activity,
                                    UniqueArrayList<RecyclerAdapterItem> recentNotifications,
                                    ContentAdapterSection recentNotificationsSection,
                                    HeaderConfig recentNotificationHeaderConfig,
                                    UniqueArrayList<RecyclerAdapterItem> earlierNotifications,
                                    ContentAdapterSection earlierNotificationsSection,
                                    HeaderConfig earlierNotificationHeaderConfig,
                                    TwitchSectionAdapterWrapper adapterWrapper) {
        mActivity = activity;
        mRecentNotifications = recentNotifications;
        mRecentNotificationsSection = recentNotificationsSection;
        mRecentNotificationHeaderConfig = recentNotificationHeaderConfig;
        mEarlierNotifications = earlierNotifications;
        mEarlierNotificationsSection = earlierNotificationsSection;
        mEarlierNotificationHeaderConfig = earlierNotificationHeaderConfig;
        mAdapterWrapper = adapterWrapper;
    }

    public static NotificationCenterAdapterBinder create(FragmentActivity activity) {
        TwitchSectionAdapter adapter = new TwitchSectionAdapter();
        UniqueArrayList<RecyclerAdapterItem> recentNotifications = new UniqueArrayList<>();
        UniqueArrayList<RecyclerAdapterItem> earlierNotifications = new UniqueArrayList<>();
        HeaderConfig recentNotificationHeaderConfig = new HeaderConfig(SectionHeaderDisplayConfig.IF_CONTENT, activity.getString(R.string.last_24_hours));

        // This title is replaced on every bind by setupNotificationsHeader, which switches it
        // between most recent and earlier.
        HeaderConfig earlierNotificationHeaderConfig = new HeaderConfig(SectionHeaderDisplayConfig.IF_CONTENT, activity.getString(R.string.earlier));

        ContentAdapterSection recentNotificationsSection = new ContentAdapterSection(recentNotificationHeaderConfig, recentNotifications);
        ContentAdapterSection earlierNotificationsSection = new ContentAdapterSection(earlierNotificationHeaderConfig, earlierNotifications);

        // Both sections go into the same adapter, so one RecyclerView shows them together.
        adapter.addSection(recentNotificationsSection);
        adapter.addSection(earlierNotificationsSection);

        return new NotificationCenterAdapterBinder(activity, recentNotifications,
                recentNotificationsSection, recentNotificationHeaderConfig,
                earlierNotifications, earlierNotificationsSection, earlierNotificationHeaderConfig,
                new TwitchSectionAdapterWrapper(adapter));
    }

    /**
     * Places the mark-all-read action on the recent header if it has items, otherwise on the
     * earlier header. Example: with 0 recent items, 3 earlier items and showMarkAllAsRead true,
     * the earlier header gets the action and the title most recent.
     */
    private void setupNotificationsHeader(NotificationCenterPresenter.NotificationActionListener actionListener, boolean showMarkAllAsRead) {
        if (showMarkAllAsRead) {
            if (!mRecentNotifications.isEmpty()) {
                mRecentNotificationHeaderConfig.setActionText(mActivity.getString(R.string.mark_all_read));
                mRecentNotificationHeaderConfig.setUseActionIcon(false);
                mRecentNotificationHeaderConfig.setActionListener(actionListener::onMarkAllNotificationsRead);
                // Clears the earlier header's action so the button appears on only one header.
                mEarlierNotificationHeaderConfig.setActionText("");
            } else {
                mEarlierNotificationHeaderConfig.setActionText(mActivity.getString(R.string.mark_all_read));
                mEarlierNotificationHeaderConfig.setUseActionIcon(false);
                mEarlierNotificationHeaderConfig.setActionListener(actionListener::onMarkAllNotificationsRead);
            }
        } else {
            mRecentNotificationHeaderConfig.setActionText("");
            mEarlierNotificationHeaderConfig.setActionText("");
        }
        // With nothing recent, the earlier section is the top group, so it is titled most recent
        // instead of earlier.
        if (mRecentNotifications.isEmpty()) {
            mEarlierNotificationHeaderConfig.setTitleText(mActivity.getString(R.string.most_recent));
        } else {
            mEarlierNotificationHeaderConfig.setTitleText(mActivity.getString(R.string.earlier));
        }
    }

    /**
     * An item counts as recent when createdAt parses and is at most one day (86,400,000 ms) before
     * now. Example: 23 hours ago is 82,800,000 ms, so it goes to recent; 25 hours ago goes to
     * earlier. A null or unreadable date leaves isRecent false, so the item lands in earlier. A
     * future date gives a negative difference and also counts as recent.
     */
    private void sortNotification(NotificationRecyclerItem notification, String id) {
        CoreDateUtil dateUtil = new CoreDateUtil();
        boolean isRecent = false;
        try {
            isRecent = notification.getModel().getCreatedAt() != null &&
                dateUtil.getCurrentTimeInMillis() - dateUtil.getDateInMillis(notification.getModel().getCreatedAt()) <= TimeUnit.DAYS.toMillis(1);
        } catch (ParseException e) {
            // An unreadable creation date is treated like a missing one.
        }
        if (isRecent) {
            // Stores the item under the notification's id, which hideNotification later looks up.
            mRecentNotifications.add(notification, id);
        } else {
            mEarlierNotifications.add(notification, id);
        }
    }

    /**
     * Resets both sections before adding, so a first page replaces the list instead of extending
     * it; the clearing goes through the section objects.
     */
    public void bindInitialNotifications(List<OnsiteNotificationModel> notifications, NotificationCenterPresenter.NotificationActionListener actionListener, boolean showMarkAllAsRead) {
        mRecentNotificationsSection.clear();
        mEarlierNotificationsSection.clear();
        bindMoreNotifications(notifications, actionListener, showMarkAllAsRead);
    }

    /**
     * Create NotificationRecyclerItems and add them to the adapter
     */
    public void bindMoreNotifications(List<OnsiteNotificationModel> notifications, NotificationCenterPresenter.NotificationActionListener actionListener, boolean showMarkAllAsRead) {
        // Adds items in the caller's order, so each section keeps that order.
        for (int i = 0; i < notifications.size(); i++) {
            NotificationRecyclerItem item = new NotificationRecyclerItem(mActivity, notifications.get(i), actionListener);
            sortNotification(item, notifications.get(i).getId());
        }
        // Must run after sorting, because it checks whether the recent list is empty; a batch can
        // make it non-empty. A full notifyDataSetChanged follows instead of range notices.
        setupNotificationsHeader(actionListener, showMarkAllAsRead);
        mAdapterWrapper.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapterWrapper.getAdapter();
    }

    /**
     * Remove a notification from the adapter
     */
    public void hideNotification(String id) {
        // Positions are read before removal so the notice reports where the item was. An id in
        // neither list changes nothing; an id in both loses only its recent copy.
        int recentPosition = mRecentNotifications.indexOfItemWithId(id);
        int earlierPosition = mEarlierNotifications.indexOfItemWithId(id);
        if (recentPosition != -1) {
            mRecentNotifications.removeWithId(id);
            // Reports one removed row at that position within the section instead of refreshing
            // the whole adapter.
            mAdapterWrapper.getAdapter().didRemoveFromSection(mRecentNotificationsSection, recentPosition, 1);
        } else if (earlierPosition != -1) {
            mEarlierNotifications.removeWithId(id);
            mAdapterWrapper.getAdapter().didRemoveFromSection(mEarlierNotificationsSection, earlierPosition, 1);
        }
    }

    /**
     * Whether both sections hold no notifications
     */
    public boolean isEmpty() {
        // a section of size one or less holds at most its header
        boolean recentEmpty = mRecentNotificationsSection.sizeWithHeader() <= 1;
        boolean earlierEmpty = mEarlierNotificationsSection.sizeWithHeader() <= 1;
        // Example: recent with only its header (size 1) and earlier with a header and two items
        // (size 3) gives false.
        return recentEmpty && earlierEmpty;
    }
}
