package com.dornedex.daktarbhai.questions;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.blogActivities.AllArticleCategory;
import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity;
import com.dornedex.daktarbhai.activities.blogActivities.BlogSearchActivity;
import com.dornedex.daktarbhai.activities.blogActivities.BlogViewActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.blog.adapters.BlogListAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blog: categories, a category's posts, search, a post's details and bookmarking it. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    /**
     * A new rule per test. Tests reach its backend to stop it, get its URL, or read what its store
     * saved.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void categoriesAreListed() throws Exception {
        AllArticleCategory screen = Robolectric.buildActivity(AllArticleCategory.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.category_recycler_id);
        // The adapter is checked only after it is attached; reading the count earlier could hit a
        // null adapter.
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryListsItsPosts() throws Exception {
        // BlogViewActivity takes the category from these static fields, so they must be set before
        // buildActivity. As statics, they outlive this test unless something resets them.
        DaktarbhaiConstants.blogCategoryID = "11";
        DaktarbhaiConstants.blogCategoryName = "Healthy living";
        BlogViewActivity screen = Robolectric.buildActivity(BlogViewActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.blog_list_recyclerView);
        StandInRule.waitUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsAPost() throws Exception {
        BlogSearchActivity screen = Robolectric.buildActivity(BlogSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewBlogList);
        ((EditText) screen.findViewById(R.id.etSearchInput)).setText("walk");
        // The wait requires exactly one item rather than just an adapter, since an adapter may be
        // present before the search answer is applied.
        StandInRule.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedCategoryLoadStopsTheSpinnerAndOffersRetry() throws Exception {
        standIn.backend.stop();
        BlogSearchActivity screen = Robolectric.buildActivity(BlogSearchActivity.class).setup().get();
        View retry = screen.findViewById(R.id.no_internet_layout);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        // The empty state must stay hidden on failure so it does not show alongside the retry
        // layout.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aSearchTheServerFailsStopsTheSpinnerAndOffersRetry() throws Exception {
        BlogSearchActivity screen = Robolectric.buildActivity(BlogSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewBlogList);
        StandInRule.waitUntil(() -> list.getAdapter() != null);
        // Port 0 lets the OS choose a free port, which getAddress reads back for the property
        // below.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 500 reply; a length of -1 tells HttpServer that no body follows.
        failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        failing.start();
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:" + failing.getAddress().getPort());
        ((EditText) screen.findViewById(R.id.etSearchInput)).setText("walk");
        View retry = screen.findViewById(R.id.no_internet_layout);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // Stopped only after the wait, so this server is still up when the search request goes
        // out; a delay of 0 stops it at once.
        failing.stop(0);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theAnswerToAnEarlierKeystrokeDoesNotReplaceTheLaterOne() throws Exception {
        BlogSearchActivity screen = Robolectric.buildActivity(BlogSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewBlogList);
        StandInRule.waitUntil(() -> list.getAdapter() != null);
        // Passes each request on to the stand-in, answering the search for "s" half a second late.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without its own executor, HttpServer handles exchanges one at a time. The cached pool
        // lets the delayed "s" reply sleep while the "sl" request is answered.
        ExecutorService threads = Executors.newCachedThreadPool();
        slow.setExecutor(threads);
        slow.createContext("/", ex -> {
            try (InputStream in = new URL(standIn.backend.url() + ex.getRequestURI()).openStream()) {
                // The query for "s" ends in "q=s", but the one for "sl" ends in "q=sl", so only
                // the first is delayed. This match needs q to be the last parameter.
                if (ex.getRequestURI().getQuery().endsWith("q=s")) Thread.sleep(500);
                byte[] body = in.readAllBytes();
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } finally {
                // Closing in finally ends the exchange even when the relay throws, so the client
                // is not left waiting.
                ex.close();
            }
        });
        slow.start();
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:" + slow.getAddress().getPort());
        EditText input = screen.findViewById(R.id.etSearchInput);
        // Two quick edits. If both are sent, the relay makes the answer for "s" arrive about 500
        // ms after the one for "sl".
        input.setText("s");
        input.setText("sl");
        // A real sleep, longer than the 500 ms delay, so the late answer has landed before the
        // wait and the asserts.
        Thread.sleep(1000);
        // The result list uses a BlogListAdapter, so the wait targets that adapter rather than any
        // adapter attached earlier.
        StandInRule.waitUntil(() -> list.getAdapter() instanceof BlogListAdapter);
        slow.stop(0);
        threads.shutdown();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.no_internet_layout).getVisibility());
    }

    @Test
    public void postsFoundRightAfterAnEmptySearchAreNotCoveredByItsEmptyState() throws Exception {
        BlogSearchActivity screen = Robolectric.buildActivity(BlogSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewBlogList);
        StandInRule.waitUntil(() -> list.getAdapter() != null);
        EditText input = screen.findViewById(R.id.etSearchInput);
        // A query expected to match nothing, so the list goes GONE before the next search.
        input.setText("xyz");
        StandInRule.waitUntil(() -> list.getVisibility() == View.GONE);
        input.setText("sleep");
        StandInRule.waitUntil(() -> list.getAdapter() instanceof BlogListAdapter);
        // Advances the main looper's clock two seconds, so any delayed task posted by the empty
        // search runs before the asserts check that the empty state stayed hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void detailsShowThePostAndBookmarkIt() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BlogDetailsActivity.class);
        // The post is chosen by a string "id" extra on the intent.
        intent.putExtra("id", "201");
        BlogDetailsActivity screen = Robolectric.buildActivity(BlogDetailsActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.blog_details_title_id);
        StandInRule.waitUntil(() -> title.getText().length() > 0);
        assertEquals("Seven hours of sleep", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.blog_details_content_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout_id).getVisibility());

        screen.findViewById(R.id.fav_icon_id).performClick();
        // The bookmark is saved asynchronously, so the test waits until a row appears in
        // blog_bookmarks before counting.
        StandInRule.waitUntil(() -> !standIn.backend.store.all("blog_bookmarks").isEmpty());

        assertEquals(1, standIn.backend.store.all("blog_bookmarks").size());
        assertEquals("201", standIn.backend.store.all("blog_bookmarks").get(0).get("blog_id").getAsString());
    }

    @Test
    public void anUnknownPostLeavesTheTitleEmpty() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BlogDetailsActivity.class);
        intent.putExtra("id", "999");
        BlogDetailsActivity screen = Robolectric.buildActivity(BlogDetailsActivity.class, intent).setup().get();
        // With an unknown post there is no state to wait for. A condition that never holds is used
        // just to give the request its time before the asserts.
        StandInRule.waitUntil(() -> false);

        assertEquals("", ((TextView) screen.findViewById(R.id.blog_details_title_id)).getText().toString());
        assertTrue(standIn.backend.store.all("blog_bookmarks").isEmpty());
    }

    @Test
    public void sharingAPostThatDidNotLoadOpensNothing() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BlogDetailsActivity.class);
        intent.putExtra("id", "999");
        BlogDetailsActivity screen = Robolectric.buildActivity(BlogDetailsActivity.class, intent).setup().get();
        StandInRule.waitUntil(() -> false);
        screen.findViewById(R.id.share_button_id).performClick();

        // A null result means the share tap started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
