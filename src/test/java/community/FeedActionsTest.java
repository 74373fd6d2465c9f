/*
 * Exercises the community feed's like actions and author screens against the server. Likes are
 * checked both in the card's shown count and in the server's feedLikes store, keyed by a target
 * such as feed:1. likes strips a label to its digits so counts compare as plain numbers. Two tests
 * build a screen directly, one to open the likers list with an endpoint from AppUtils, one to keep
 * an author screen open and hand it a new link.
 */
package community;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedLikesActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18, J21 and J22: liking a post or a comment (a signed-in action), who liked a post, and an
 * author's posts.
 */
public class FeedActionsTest extends CommunityTest {

    /**
     * Selects the home screen's second tab and waits for more than one feed item before rows are
     * read.
     */
    RecyclerView feed(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        RecyclerView feed = home.findViewById(R.id.rv_feed);
        waitFor("the feeds", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        return rows(feed, 9);
    }

    List<Long> likers(String target) {
        List<Long> out = new ArrayList<>();
        synchronized (server.store()) {
            // path returns a missing node rather than null, so a target nobody has liked yet gives
            // an empty list instead of failing.
            server.store().data().path("feedLikes").path(target).forEach(n -> out.add(n.asLong()));
        }
        return out;
    }

    static String likes(View card) {
        // Keeps only the digits of the label, so "26 Likes" gives "26"; separators go too, turning
        // "1,025" into "1025".
        return ((TextView) card.findViewById(R.id.tv_feed_home_like)).getText().toString().replaceAll("\\D", "");
    }

    @Test
    public void aPostIsLikedAfterSignInAndUnliked() {
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, FeedDetailTest.POST);
        assertEquals("25", likes(card));
        // Liking while signed out opens the login prompt instead of sending the like.
        click(card.findViewById(R.id.like_container));
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Checked right after the click: no like request has been made while signed out.
        assertFalse(server.requests.contains("POST community:/feed/like/1"));

        // After sign-in the pending like is sent without a second click; the wait ends once user
        // 501 is among the likers of feed:1.
        signInAfterPrompt(501, "asha@example.com");
        waitFor("the like to be stored", () -> likers("feed:1").contains(501L));
        assertEquals("26", likes(card));
        // A second click on the same card takes the like back: the server's list for feed:1 must
        // end up empty and the count return to 25.
        click(card.findViewById(R.id.like_container));
        waitFor("the like to be taken back", () -> likers("feed:1").isEmpty());
        assertEquals("25", likes(card));
    }

    @Test
    public void aCommentIsLikedAndAPostsLikersListed() {
        // Signing in first means the like goes straight to the server with no prompt.
        signIn(501, "asha@example.com");
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, FeedDetailTest.POST);
        click(card.findViewById(R.id.like_container));
        waitFor("the like to be stored", () -> likers("feed:1").contains(501L));

        click(card.findViewById(R.id.tv_feed_home_title));
        FeedDetailActivity detail = next(home);
        RecyclerView list = detail.findViewById(R.id.feed_detail_list);
        // More than three items are awaited so the comment rows are there to search.
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        click(rowWith(rows(list, 4), R.id.comment_text, "How is the battery?").findViewById(R.id.like_container));
        waitFor("the comment like to be stored", () -> likers("comment:303").contains(501L));

        // who liked the post: the likes list the app opens for type 39
        FeedLikesActivity likes = Robolectric.buildActivity(FeedLikesActivity.class, ActivityUtils.getIntent(39,
                AppUtils.getLikesEndpoint(1L, true), null, null, RuntimeEnvironment.getApplication())).setup().get();
        ListView users = likes.findViewById(R.id.liking_users);
        // Exactly one liker, the user who liked above; the title uses the singular form for a
        // count of 1.
        waitFor("the likers", () -> users.getAdapter().getCount() == 1);
        assertEquals("Asha Rao", users.getAdapter().getItem(0).toString());
        assertEquals("1 Like", ((TextView) likes.findViewById(R.id.custom_title_text)).getText().toString());
    }

    @Test
    public void anAuthorOpensWithTheirPosts() {
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, "Three tips for a longer battery life");
        click(card.findViewById(R.id.tv_feed_home_author));
        AuthorActivity author = next(home);
        // The author screen is opened with the endpoint of the post's author.
        assertEquals("/feed/profile/2", author.getIntent().getStringExtra("endPoint"));
        RecyclerView posts = author.findViewById(R.id.feeds_view);
        waitFor("the author's posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 1);
        // Row 0 is the author's header; the posts follow it.
        assertEquals("Meera Iyer", ((TextView) row(posts, 0).findViewById(R.id.tv_author_name)).getText().toString());
        assertEquals(Arrays.asList("Three tips for a longer battery life"), texts(rows(posts, 2), R.id.tv_feed_home_title));
    }

    @Test
    public void aLinkToAnotherAuthorOnTheOpenScreenShowsTheirPosts() {
        // Built through a controller so a new intent can be delivered to the screen while it is
        // open.
        ActivityController<AuthorActivity> screen = Robolectric.buildActivity(AuthorActivity.class, ActivityUtils.getIntent(46,
                "/feed/profile/2", null, null, RuntimeEnvironment.getApplication())).setup();
        RecyclerView posts = screen.get().findViewById(R.id.feeds_view);
        // Exactly two items for the first author, so a later count above two shows the list was
        // reloaded.
        waitFor("the first author's posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);

        // The link carries the other author's endpoint in its ep parameter and reaches the same
        // screen instance as a new intent.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://phoneguide.example/author?ep=/feed/profile/1")));
        waitFor("the linked author's posts", () -> posts.getAdapter().getItemCount() > 2);
        // The same list object now shows the linked author's header.
        assertEquals("PhoneHub Team", ((TextView) row(posts, 0).findViewById(R.id.tv_author_name)).getText().toString());
    }
}
