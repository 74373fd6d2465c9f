/*
 * Opens the first feed post from the feed tab and checks its detail screen: the post row, a
 * sort-tab row and the comments under them, reordered when the second sort tab is chosen. It also
 * checks the image gallery, commenting and replying through the write screen (waiting for sign-in
 * when needed), a comment's replies screen, and reporting a comment as spam. Results are read both
 * from the shown rows and from the server store's feedComments and feedSpamReports lists. A write
 * screen is reached by next() from the detail or replies screen, and after posting, that screen's
 * list shows the new text.
 */
package community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedGalleryActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.activity.feeds.WriteFeedCommentActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16, J17, J19, J20 and J23: a feed post with its comments and their order, its images full
 * screen, commenting and replying (signed-in actions), a comment's replies, reporting a comment.
 */
public class FeedDetailTest extends CommunityTest {

    /**
     * Title of post 1, also used by FeedActionsTest to find the same card.
     */
    static final String POST = "First look at the Lumo Nova 5 Pro";

    /** The feed tab's card of the post. */
    View card(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        RecyclerView feed = home.findViewById(R.id.rv_feed);
        waitFor("the feeds", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // Waits for at least 9 feed rows before searching for the card by title.
        return rowWith(rows(feed, 9), R.id.tv_feed_home_title, POST);
    }

    FeedDetailActivity openPost() {
        HomeActivity home = home();
        click(card(home).findViewById(R.id.tv_feed_home_title));
        FeedDetailActivity detail = next(home);
        // The detail endpoint is built from the post id, 1.
        assertEquals("/feed/detail/1", detail.getIntent().getStringExtra("endPoint"));
        // More than 3 items means the post row, the sort row and both comments are there.
        waitFor("the post", () -> list(detail).getAdapter() != null && list(detail).getAdapter().getItemCount() > 3);
        return detail;
    }

    static RecyclerView list(FeedDetailActivity detail) {
        return detail.findViewById(R.id.feed_detail_list);
    }

    @Test
    public void aPostShowsItsCommentsInTheChosenOrder() {
        FeedDetailActivity detail = openPost();
        RecyclerView list = rows(list(detail), 4);
        assertEquals(POST, ((TextView) row(list, 0).findViewById(R.id.tv_feed_home_title)).getText().toString());
        // Comments in the default order, before any sort tab is chosen.
        assertEquals(Arrays.asList("The camera samples look great.", "How is the battery?"), texts(list, R.id.comment_text));

        TabLayout sort = row(list, 1).findViewById(R.id.sliding_tabs);
        // Row 1 holds the sort tabs; tab 1 puts the newest comment first, and the list is re-read
        // inside the wait because the reorder arrives later.
        sort.getTabAt(1).select();
        waitFor("the newest first", () -> texts(rows(list(detail), 4), R.id.comment_text).get(0).equals("How is the battery?"));
        // The detail fetch went to the community server under the post's endpoint.
        assertTrue(server.requests.contains("GET community:/feed/detail/1"));
    }

    @Test
    public void anImageOpensTheGalleryAtThatImage() {
        HomeActivity home = home();
        View card = card(home);
        click(card.findViewById(R.id.imageView1));
        FeedGalleryActivity gallery = next(home);
        // tabParam carries the index of the tapped image, the first one here.
        assertEquals("0", gallery.getIntent().getStringExtra("tabParam"));
        // The gallery's listener is told that the enter transition ended, as a device would after
        // playing it.
        endEnterTransition(gallery);
        ViewPager images = gallery.findViewById(R.id.product_image_slider);
        // Post 1 has two images; the pager must start at the one that was tapped.
        waitFor("the images", () -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        assertEquals(0, images.getCurrentItem());
    }

    @Test
    public void aCommentWaitsForSignInAndIsListed() {
        FeedDetailActivity detail = openPost();
        click(detail.findViewById(R.id.add_comment_btn));
        WriteFeedCommentActivity write = next(detail);
        // For a comment on the post, endPoint carries only the post id.
        assertEquals("1", write.getIntent().getStringExtra("endPoint"));
        ((EditText) write.findViewById(R.id.rtEditText)).setText("Waiting for the full review.");
        click(write.findViewById(R.id.action_btn));
        // Posting as a guest opens the login prompt from the write screen.
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());

        signInAfterPrompt(501, "asha@example.com");
        // After the sign-in event, the comment waiting behind the prompt is posted and shows up in
        // the still-open detail list.
        waitFor("the comment to be listed", () -> texts(rows(list(detail), 4), R.id.comment_text).contains("Waiting for the full review."));
        // The stored author name comes from the signed-in customer 501.
        assertEquals("Asha Rao", stored("feedComments", "comment", "Waiting for the full review.").path("authorName").asText());
    }

    @Test
    public void aCommentShowsItsRepliesAndTakesOne() {
        signIn(501, "asha@example.com");
        FeedDetailActivity detail = openPost();
        View comment = rowWith(rows(list(detail), 4), R.id.comment_text, "The camera samples look great.");
        click(comment.findViewById(R.id.reply_container));
        FeedRepliesActivity replies = next(detail);
        // The replies endpoint is built from the comment id, 301.
        assertEquals("/feed/comment/replies/301", replies.getIntent().getStringExtra("endPoint"));
        RecyclerView list = replies.findViewById(R.id.feed_replies_listview);
        waitFor("the replies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // The parent comment is listed first, followed by its replies.
        assertEquals(Arrays.asList("The camera samples look great.", "The night shots even more so."), texts(list, R.id.comment_text));

        click(replies.findViewById(R.id.add_comment_btn));
        WriteFeedCommentActivity write = next(replies);
        // For a reply, tabParam carries the parent comment's id.
        assertEquals("301", write.getIntent().getStringExtra("tabParam"));
        ((EditText) write.findViewById(R.id.rtEditText)).setText("Agreed, the night shots are great.");
        click(write.findViewById(R.id.action_btn));
        waitFor("the reply to be listed", () -> texts(rows(list, 2), R.id.comment_text).contains("Agreed, the night shots are great."));
        // The reply is stored with its parent's id.
        assertEquals(301, stored("feedComments", "comment", "Agreed, the night shots are great.").path("parentCommentId").asLong());
    }

    @Test
    public void aCommentIsReportedAndAModeratedOneKeptBack() {
        signIn(501, "asha@example.com");
        FeedDetailActivity detail = openPost();
        TextView spam = rowWith(rows(list(detail), 4), R.id.comment_text, "How is the battery?").findViewById(R.id.spam_status);
        click(spam);
        // The report is stored keyed by the comment's id as text.
        waitFor("the report to be stored", () -> stored("feedSpamReports", "commentId", "303") != null);
        // The reporter is recorded by the username that signIn stored.
        assertEquals("asha@example.com", stored("feedSpamReports", "commentId", "303").path("username").asText());
        // The spam label changes to the marked text once reported.
        assertEquals(detail.getString(R.string.marked_spam), spam.getText().toString());

        click(detail.findViewById(R.id.add_comment_btn));
        WriteFeedCommentActivity write = next(detail);
        ((EditText) write.findViewById(R.id.rtEditText)).setText("Buy now at www.example.com");
        click(write.findViewById(R.id.action_btn));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor("the moderation message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Your post is waiting for review"));
        // The moderated comment is not stored among the comments.
        assertEquals(null, stored("feedComments", "comment", "Buy now at www.example.com"));
    }
}
