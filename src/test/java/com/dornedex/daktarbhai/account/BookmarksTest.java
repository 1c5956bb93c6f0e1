/*
 * Robolectric tests of the saved-posts screen against the rule's backend. Each test seeds the
 * "blog_bookmarks" collection, or removes the user, builds BookmarksActivity, and waits on a view
 * state that marks the end of loading. It then checks the list, the empty layout or the store.
 * Bookmarks are tied to the user by api_token, so only rows stored with StandInRule.TOKEN are
 * meant for this user.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userAccount.BookmarksActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blog posts that the user saved. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theSavedPostIsListed() throws Exception {
        JsonObject mark = new JsonObject();
        mark.addProperty("api_token", StandInRule.TOKEN);
        mark.addProperty("blog_id", "202");
        // The bookmark is written straight into the store, not through the screen, so only the
        // screen's first load can bring it into the list.
        standIn.backend.store.add("blog_bookmarks", mark);

        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.bookmark_recyclerview);
        // The list becomes visible once the load has a result. Waiting on visibility is enough
        // here because only one row is expected.
        StandInRule.waitUntil(() -> list.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingTwoRowsInARowRemovesBoth() throws Exception {
        // Two bookmarks, for blog ids 201 and 202, give a list of two rows to delete.
        for (String id : new String[]{"201", "202"}) {
            JsonObject mark = new JsonObject();
            mark.addProperty("api_token", StandInRule.TOKEN);
            mark.addProperty("blog_id", id);
            standIn.backend.store.add("blog_bookmarks", mark);
        }
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.bookmark_recyclerview);
        StandInRule.waitUntil(() -> StandInRule.count(list) == 2);

        // The second row's view is taken before any delete, so its button is clicked on the view
        // that held position 1 while the list still had two rows.
        View second = StandInRule.row(list, 1);
        // The two clicks come one right after the other with no wait, so the second delete starts
        // while the first may still be pending.
        StandInRule.row(list, 0).findViewById(R.id.blog_bookmark_delete).performClick();
        second.findViewById(R.id.blog_bookmark_delete).performClick();
        // Success is read from the store, not from the list. Both records must be gone from
        // "blog_bookmarks".
        StandInRule.waitUntil(() -> standIn.backend.store.all("blog_bookmarks").isEmpty());

        assertEquals(0, standIn.backend.store.all("blog_bookmarks").size());
    }

    @Test
    public void withoutSavedPostsTheEmptyStateShows() throws Exception {
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        View empty = screen.findViewById(R.id.emptyLayout);
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no bookmarks, the list is GONE while the empty layout is visible.
        assertEquals(View.GONE, screen.findViewById(R.id.bookmark_recyclerview).getVisibility());
    }

    @Test
    public void anErrorReplyShowsTheEmptyState() throws Exception {
        // Removing the user record leaves StandInRule.TOKEN without a user. This test expects that
        // to produce an error reply, which the screen must answer with the empty layout.
        standIn.backend.store.remove("users", "api_token", StandInRule.TOKEN);
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        View empty = screen.findViewById(R.id.emptyLayout);
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
