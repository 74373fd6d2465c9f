/*
 * Checks per-user likes, spam reports and follows on answers, comments and questions by driving
 * the screens and reading the marks back from the server's data. marks returns the user ids stored
 * under a set such as "qnaLikes" and a target key such as "answer:11", and me() is the device user
 * id the app sends. After an action the set contains me(); after the undo the set is empty. Each
 * check polls with waitFor because the server stores the mark only after the click's request
 * arrives.
 */
package community;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaAllCommentsActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J11, J12 and J13: liking an answer or a comment, reporting an answer or a comment as spam and
 * taking a report back, following a question; each stored per user by the server.
 */
public class QnaActionsTest extends CommunityTest {

    /**
     * Copies the ids under data[set][target] while holding the store's lock; a set or target that
     * is missing gives an empty list, since path yields a missing node that iterates over nothing.
     */
    List<Long> marks(String set, String target) {
        List<Long> out = new java.util.ArrayList<>();
        synchronized (server.store()) {
            server.store().data().path(set).path(target).forEach(n -> out.add(n.asLong()));
        }
        return out;
    }

    static long me() {
        return SharedPrefUtil.getInstance().getDeviceUserId();
    }

    @Test
    public void anAnswerIsLikedAndUnlikedAndACommentLikedAndReported() {
        QnaDetailActivity detail = openQuestion(QnaDetailTest.BATTERY);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 5);
        View answer = rowWith(list, R.id.answer_author_name, "Arjun Mehta");
        // Strips every non-digit from the label so only the count is compared: 14, then 15 after
        // the like, then 14 after the undo.
        assertEquals("14", ((TextView) answer.findViewById(R.id.like_count_text)).getText().toString().replaceAll("\\D", ""));
        click(answer.findViewById(R.id.like_container));
        waitFor("the like to be stored", () -> marks("qnaLikes", "answer:11").contains(me()));
        assertEquals("15", ((TextView) answer.findViewById(R.id.like_count_text)).getText().toString().replaceAll("\\D", ""));
        click(answer.findViewById(R.id.like_container));
        // The undo is checked as an empty set, which works only while no other user has a stored
        // like on answer 11.
        waitFor("the like to be taken back", () -> marks("qnaLikes", "answer:11").isEmpty());
        assertEquals("14", ((TextView) answer.findViewById(R.id.like_count_text)).getText().toString().replaceAll("\\D", ""));

        click(answer.findViewById(R.id.comment_count_container));
        QnaAllCommentsActivity comments = next(detail);
        waitFor("the comments", () -> comments.<RecyclerView>findViewById(R.id.qna_all_comments_rv).getAdapter() != null);
        RecyclerView rows = rows(comments.findViewById(R.id.qna_all_comments_rv), 3);
        click(rowWith(rows, R.id.comment_text, "Does it charge fast too?").findViewById(R.id.like_container));
        waitFor("the comment like to be stored", () -> marks("qnaLikes", "comment:201").contains(me()));
        TextView spam = rowWith(rows, R.id.comment_text, "I have one, the battery really lasts.").findViewById(R.id.spam_btn);
        click(spam);
        waitFor("the comment report to be stored", () -> marks("qnaSpam", "comment:203").contains(me()));
        // The spam button's label itself switches to the marked text once the report is sent.
        assertEquals(comments.getString(R.string.marked_spam), spam.getText().toString());
    }

    @Test
    public void anAnswerIsReportedFromItsMenuAndTheReportTakenBack() {
        QnAHomePageActivity qna = qnaHome();
        RecyclerView list = rows(questionsOf(qna), 2);
        // the most popular question first: its popular answer is 31
        click(row(list, 0).findViewById(R.id.menu_overflow));
        // The overflow button opens a DialogFragment tagged "menu", looked up through the platform
        // FragmentManager, not the support one.
        DialogFragment menu = (DialogFragment) qna.getFragmentManager().findFragmentByTag("menu");
        // getView() stays null until the dialog's view is created, so the wait is needed before
        // reading the spam text.
        waitFor("the answer menu", () -> menu.getView() != null);
        TextView spam = menu.getView().findViewById(R.id.spam_text);
        click(spam);
        waitFor("the report to be stored", () -> marks("qnaSpam", "answer:31").contains(me()));
        assertEquals(qna.getString(R.string.reported_spam_text), spam.getText().toString());
        click(menu.getView().findViewById(R.id.undo_spam));
        waitFor("the report to be taken back", () -> marks("qnaSpam", "answer:31").isEmpty());
        // The label returns to the plain spam text after the undo, and the undo request's path
        // carries the answer id 31 and the user's id.
        assertEquals(qna.getString(R.string.spam_text), spam.getText().toString());
        assertTrue(server.requests.contains("POST community:/answer/undoSpam/31/" + me()));
    }

    @Test
    public void aQuestionIsFollowedAndUnfollowed() {
        QnaDetailActivity detail = openQuestion(QnaDetailTest.BATTERY);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 5);
        TextView follow = row(list, 0).findViewById(R.id.follow_btn);
        // The label carries the follower count, 12 before following and 13 after, when it also
        // changes to "Unfollow".
        assertEquals("Want Answers? 12", follow.getText().toString());
        click(follow);
        waitFor("the follow to be stored", () -> marks("qnaFollows", "question:1").contains(me()));
        // Looks the row up again on every poll, since the list may rebind it when the follow is
        // shown.
        waitFor("the button to show it", () -> ((TextView) row(list, 0).findViewById(R.id.follow_btn)).getText().toString().equals("Unfollow 13"));
        click(row(list, 0).findViewById(R.id.follow_btn));
        waitFor("the follow to be taken back", () -> marks("qnaFollows", "question:1").isEmpty());
        assertTrue(server.requests.contains("GET community:/app/question/unFollow/1"));
    }
}
