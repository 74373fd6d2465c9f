/*
 * Covers the comment screens: an answer's comments, a comment's replies, a comment opened on its
 * own, and writing, moderating and deleting comments. comments() opens the battery question, taps
 * the first answer's comment count and checks that the screen's endPoint carries answer id 11,
 * then waits for the rows. list() serves all three comment screens, which share the same list view
 * id. Posting while signed out opens LoginPromptActivity and sends nothing; after
 * signInAfterPrompt the pending text is posted and the writing screen finishes.
 */
package community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.qna.QnaAllCommentsActivity;
import com.calberen.activity.qna.QnaCommentRepliesActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSpecificCommentsActivity;
import com.calberen.activity.qna.WriteCommentActivity;
import com.calberen.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8, J9, J10 and J14: an answer's comments, a linked comment, a comment's replies, commenting
 * and replying (a signed-in action), and deleting one's own comment.
 */
public class QnaCommentsTest extends CommunityTest {

    /** The comments of the first answer of the battery question, opened from its answer. */
    QnaAllCommentsActivity comments() {
        QnaDetailActivity detail = openQuestion(QnaDetailTest.BATTERY);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 5);
        click(rowWith(list, R.id.answer_author_name, "Arjun Mehta").findViewById(R.id.comment_count_container));
        QnaAllCommentsActivity all = next(detail);
        assertEquals("/app/answer/comments/11", all.getIntent().getStringExtra("endPoint"));
        RecyclerView rows = all.findViewById(R.id.qna_all_comments_rv);
        // More than two items means the two seeded comments plus at least one other row.
        waitFor("the comments", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        return all;
    }

    static RecyclerView list(android.app.Activity a) {
        // Asks for at least one row, so it works for short lists such as a single linked comment.
        return rows(a.findViewById(R.id.qna_all_comments_rv), 1);
    }

    @Test
    public void anAnswerShowsItsCommentsAndACommentItsReplies() {
        QnaAllCommentsActivity all = comments();
        assertEquals(Arrays.asList("Does it charge fast too?", "I have one, the battery really lasts."),
                texts(list(all), R.id.comment_text));

        click(rowWith(list(all), R.id.comment_text, "Does it charge fast too?").findViewById(R.id.reply_btn_container));
        QnaCommentRepliesActivity replies = next(all);
        // The replies screen lists the parent comment first and then its replies, as the expected
        // texts show, so more than one item means at least one reply.
        waitFor("the replies", () -> list(replies).getAdapter().getItemCount() > 1);
        assertTrue(server.requests.contains("GET community:/app/comment/comments/201"));
        assertEquals(Arrays.asList("Does it charge fast too?", "It takes about 90 minutes with the 30 W charger."),
                texts(list(replies), R.id.comment_text));
    }

    @Test
    public void aLinkedCommentOpensWithItsAnswer() {
        // Starts the single-comment screen directly from ActivityUtils.getIntent with type 51 and
        // the comment's path, without passing through a list.
        QnaSpecificCommentsActivity one = Robolectric.buildActivity(QnaSpecificCommentsActivity.class,
                ActivityUtils.getIntent(51, "/app/comment/detail/203", null, null, RuntimeEnvironment.getApplication())).setup().get();
        waitFor("the comment", () -> list(one).getAdapter() != null && list(one).getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("I have one, the battery really lasts."), texts(list(one), R.id.comment_text));
    }

    @Test
    public void aReplyWaitsForSignInAndIsListedUnderItsComment() {
        QnaAllCommentsActivity all = comments();
        click(rowWith(list(all), R.id.comment_text, "Does it charge fast too?").findViewById(R.id.reply_btn_container));
        QnaCommentRepliesActivity replies = next(all);
        waitFor("the replies", () -> list(replies).getAdapter().getItemCount() > 1);
        click(replies.findViewById(R.id.add_comment_btn));
        WriteCommentActivity write = next(replies);
        // tabParam carries the parent comment's id 201, which the posted reply stores as
        // parentCommentId.
        assertEquals("201", write.getIntent().getStringExtra("tabParam"));

        ((EditText) write.findViewById(R.id.rtEditText)).setText("Mine took a little longer.");
        click(write.findViewById(R.id.action_btn));
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        // Nothing is posted while the sign-in prompt is open.
        assertFalse(server.requests.contains("POST community:/app/comment/post"));

        signInAfterPrompt(501, "asha@example.com");
        waitFor("the reply to be listed", () -> texts(list(replies), R.id.comment_text).contains("Mine took a little longer."));
        assertTrue(write.isFinishing());
        // stored: the replies of the comment as the server lists them now
        assertTrue(stored("qnaComments", "comment", "Mine took a little longer.").path("parentCommentId").asLong() == 201);
    }

    @Test
    public void theAddCommentButtonShowsOnceTheFirstCommentIsPosted() {
        signIn(501, "asha@example.com");
        QnaAllCommentsActivity all = Robolectric.buildActivity(QnaAllCommentsActivity.class,
                ActivityUtils.getIntent(50, "/app/answer/comments/12", null, null, RuntimeEnvironment.getApplication())).setup().get();
        click(row(list(all), 1).findViewById(R.id.add_comment_btn));
        WriteCommentActivity write = next(all);
        ((EditText) write.findViewById(R.id.rtEditText)).setText("Great answer, thanks.");
        click(write.findViewById(R.id.action_btn));
        waitFor("the comment to be listed", () -> texts(list(all), R.id.comment_text).contains("Great answer, thanks."));
        assertEquals(View.VISIBLE, all.findViewById(R.id.add_comment_btn).getVisibility());
    }

    @Test
    public void myCommentCanBeDeletedAndAModeratedOneIsKeptBack() {
        signIn(501, "asha@example.com");
        QnaAllCommentsActivity all = comments();
        click(all.findViewById(R.id.add_comment_btn));
        WriteCommentActivity write = next(all);
        ((EditText) write.findViewById(R.id.rtEditText)).setText("See www.example.com for more");
        click(write.findViewById(R.id.action_btn));
        waitFor("the moderation notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(write.getString(R.string.comment_moderation),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clears the recorded dialogs so that getLatestAlertDialog later returns the delete
        // confirmation, not the notice.
        ShadowAlertDialog.reset();

        ((EditText) write.findViewById(R.id.rtEditText)).setText("Great answer, thanks.");
        click(write.findViewById(R.id.action_btn));
        waitFor("the comment to be listed", () -> texts(list(all), R.id.comment_text).contains("Great answer, thanks."));

        View mine = rowWith(list(all), R.id.comment_text, "Great answer, thanks.");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.del_btn).getVisibility());
        // The delete button shows only on the user's own comment; a seeded comment keeps it
        // hidden.
        assertEquals(View.GONE, rowWith(list(all), R.id.comment_text, "Does it charge fast too?").findViewById(R.id.del_btn).getVisibility());
        click(mine.findViewById(R.id.del_btn));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting needs the confirmation's positive button; the request goes out only after it is
        // clicked.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the comment to be deleted", () -> server.requests.contains("POST community:/comment/delete"));
        waitFor("the comment to leave the list", () -> !texts(list(all), R.id.comment_text).contains("Great answer, thanks."));
        // Waits for the record to be gone from the server's data too, not only from the list.
        waitFor("the server to drop it", () -> stored("qnaComments", "comment", "Great answer, thanks.") == null);
    }
}
