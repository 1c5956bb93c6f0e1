/*
 * Shows the stored notifications in a scrollable list where items can be swiped away, or an
 * empty-state panel when the store holds none. onCreate inflates the layout, then initViews finds
 * the views and the shared NotificationStore, then setupRecyclerView builds the adapter, and
 * finally refreshList loads the data; each step needs fields set by the one before. The toolbar's
 * up arrow and the back key both close the screen with a slide animation. The menu's clear-all
 * action empties the store and reloads the list.
 */
package com.dornedex.daktarbhai.activities.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

import notification.NotificationAdapter;
import adapters.SwipeToDeleteCallback;
import storage.NotificationStore;

import java.util.List;

public class NotificationListActivity extends BaseActivity {

    private NotificationAdapter adapter;

    private NotificationStore notificationStore;

    private RecyclerView recyclerView;
    private RelativeLayout emptyStateLayout;

    /**
     * Holds this activity; set in initViews and passed to the adapter, so it must be assigned
     * before setupRecyclerView runs.
     */
    private Context context;

    private void clearAllNotifications() {
        notificationStore.clearAll();
        // Reloading after clearing makes the now-empty store switch the screen to the empty state.
        this.refreshList();
    }

    private void closeActivity() {
        this.finish();
        // Called right after finish so that this slide replaces the default exit transition.
        this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void refreshList() {
        List notificationList = this.notificationStore.getNotifications();

        // Only a non-null empty list shows the empty state; any other result, including null, is
        // handed to the adapter.
        if (notificationList != null && notificationList.isEmpty()) {
            this.showEmptyState();
        } else {
            this.adapter.setNotifications(notificationList);
        }
    }

    private void setupRecyclerView() {
        CoordinatorLayout coordinatorLayout = findViewById(R.id.notification_coordinator_layout);
        this.adapter = new NotificationAdapter(this.context, coordinatorLayout);
        // Declares that adapter changes do not alter the RecyclerView's own size.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The swipe callback gets the same adapter, so swipe removals act on the list being shown.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(adapter));
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
    }

    private void showEmptyState() {
        this.emptyStateLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.notification));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    void initViews() {
        this.context = this;

        this.setupToolbar();

        this.notificationStore = NotificationStore.getInstance(this);
        this.recyclerView = findViewById(R.id.notificationRecyclerView);
        this.emptyStateLayout = findViewById(R.id.layout_no_data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out animation when the screen is left with the back key.
        this.closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // Runs before setupRecyclerView and refreshList because both use the views and the store
        // found here.
        initViews();
        this.setupRecyclerView();
        this.refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.notification_list_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            this.closeActivity();
        } else if (itemId == R.id.action_clear_all) {
            this.clearAllNotifications();
        }

        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

}
