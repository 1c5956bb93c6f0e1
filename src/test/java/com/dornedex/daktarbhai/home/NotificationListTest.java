/*
 * Tests the notification list screen under Robolectric. Each test starts from an emptied
 * NotificationStore and inserts rows straight through the Room DAO. It then builds
 * NotificationListActivity and checks the adapter, what the store returns, and the empty-state
 * views. Deletion calls the swipe callback's onSwiped on a laid-out row instead of sending
 * touches, and clear-all goes through the options menu.
 */
package com.dornedex.daktarbhai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.reminder.dao.NotificationDao;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.notification.NotificationListActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.notification.UserNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.SwipeToDeleteCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import notification.NotificationAdapter;
import storage.NotificationStore;

/** The stored notifications, deleting one and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
    private NotificationStore store;

    @Before
    public void emptyStore() {
        // Clearing before every test means counts such as 2 and 1 depend only on the rows that
        // test inserts.
        store = NotificationStore.getInstance(ApplicationProvider.getApplicationContext());
        store.clearAll();
    }

    private void storeNotification(String title) throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationDao dao = AppDatabase.getDatabase(context).notificationDao();
        // The body is built from the title, e.g. "Body of New article"; the remaining arguments
        // are fixed.
        UserNotification notification = new UserNotification(title, "Body of " + title, "", "", "", 1L);
        // The DAO insert is a Kotlin suspend function, so runBlocking hands it a continuation and
        // this Java call waits until the row is written before the activity is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.insert(notification, continuation));
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that were never laid out, so the list
     * is measured and laid out at an exact 1080x1920 to bind its rows first.
     */
    private static RecyclerView listOf(NotificationListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.notificationRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void swipingARowDeletesThatNotification() throws Exception {
        storeNotification("Checkup reminder");
        storeNotification("New article");
        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView list = listOf(screen);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // The test expects row 0 to hold the first stored notification, so the one left must be
        // "New article".
        new SwipeToDeleteCallback(adapter).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        assertEquals(1, adapter.getItemCount());
        assertEquals(1, store.getNotifications().size());
        assertEquals("New article", store.getNotifications().get(0).getTitle());
    }

    @Test
    public void clearAllEmptiesTheList() throws Exception {
        storeNotification("Checkup reminder");
        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();

        // The shadow's clickMenuItem delivers the item to the activity as if chosen from its
        // options menu.
        shadowOf(screen).clickMenuItem(R.id.action_clear_all);

        assertTrue(store.getNotifications().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void withoutNotificationsTheEmptyStateShows() {
        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();

        // With nothing stored, the no-data layout shows and the list itself is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.notificationRecyclerView).getVisibility());
    }
}
