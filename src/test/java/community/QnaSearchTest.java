/*
 * Drives the Q&A search screen, which is reached by tapping the search bar of the Q&A home screen.
 * It checks suggestions as the user types, results after the keyboard's search key, and posting a
 * question. Each test starts from search(), changes the text in the search box, and then polls
 * with waitFor until the screen or the test server's stored data reflects the change. Posted
 * questions are checked through stored(), which reads the server's records, and through the detail
 * screen that opens afterwards.
 */
package community;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3 and J4: searching questions from the Q&A screen's search bar (suggestions as one types, then
 * results), and asking a new question, with the two ways the server can turn one down.
 */
public class QnaSearchTest extends CommunityTest {

    /**
     * The search bar is the action bar's custom view, so clicking it starts QnaSearchActivity.
     * next() returns the started activity, created and shown.
     */
    QnaSearchActivity search() {
        QnAHomePageActivity qna = qnaHome();
        click(qna.getSupportActionBar().getCustomView());
        QnaSearchActivity search = next(qna);
        // the search box takes the focus and the keyboard a moment after the screen opens
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return search;
    }

    static EditText box(QnaSearchActivity search) {
        return search.findViewById(R.id.search_view);
    }

    @Test
    public void typingSuggestsQuestionsAndSearchListsThem() {
        QnaSearchActivity search = search();
        RecyclerView suggestions = search.findViewById(R.id.auto_search_suggestions);
        box(search).setText("battery");
        // Typing alone has to send the search request, with no key press; the line after checks
        // that the request reached the server.
        waitFor("the suggestions", () -> texts(rows(suggestions, 1), R.id.qna_suggest_question_text)
                .contains("Which phone under 20000 has the best battery life?"));
        assertTrue(server.requests.contains("GET community:/app/question/search"));

        box(search).setText("best");
        // Sends the keyboard's search action to the box, which is how the user submits a search.
        box(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list may not exist yet, and its adapter may not be set, so each step is
        // null-checked. The count must pass three even though only two question texts are
        // expected, which means the adapter holds rows other than questions.
        waitFor("the results", () -> search.findViewById(R.id.search_results_rv) != null
                && ((RecyclerView) search.findViewById(R.id.search_results_rv)).getAdapter() != null
                && ((RecyclerView) search.findViewById(R.id.search_results_rv)).getAdapter().getItemCount() > 3);
        RecyclerView results = rows(search.findViewById(R.id.search_results_rv), 3);
        assertEquals(Arrays.asList("Which phone takes the best photos at night?",
                "Which phone under 20000 has the best battery life?"), texts(results, R.id.question_text));
    }

    @Test
    public void askingPostsTheQuestionAndOpensIt() {
        QnaSearchActivity search = search();
        // The text has no question mark, but the stored record and the detail screen expect one,
        // so the app appends it before posting.
        box(search).setText("Which phone has the loudest speakers");
        waitFor("the ask button", () -> search.findViewById(R.id.ask_now_btn).isShown());
        click(search.findViewById(R.id.ask_now_btn));
        // stored() returns the server record whose "question" field matches, or null while there
        // is none, so the wait ends once the post has been saved.
        waitFor("the question to be posted", () -> stored("questions", "question", "Which phone has the loudest speakers?") != null);
        waitFor("the toast", () -> search.getString(R.string.question_posted_text).equals(ShadowToast.getTextOfLatestToast()));
        // The detail screen opens only after a delay following the toast, so a second of
        // main-looper time passes before next() looks for it.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        QnaDetailActivity detail = next(search);
        long id = stored("questions", "question", "Which phone has the loudest speakers?").get("id").asLong();
        // The detail endpoint is built from the id the server gave the stored record.
        assertEquals("/app/question/detail/" + id, detail.getIntent().getStringExtra("endPoint"));
        RecyclerView list = detail.findViewById(R.id.qna_detail_rv);
        waitFor("the question", () -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Which phone has the loudest speakers?"), texts(rows(list, 2), R.id.question_text));
    }

    @Test
    public void aTooShortQuestionIsRefusedAndAnAdvertKeptBack() {
        QnaSearchActivity search = search();
        // The server rejects this short text with a message, and the app shows that message as a
        // toast.
        box(search).setText("Speakers?");
        waitFor("the ask button", () -> search.findViewById(R.id.ask_now_btn).isShown());
        click(search.findViewById(R.id.ask_now_btn));
        waitFor("the refusal", () -> "Please write your question in a few more words.".equals(ShadowToast.getTextOfLatestToast()));

        box(search).setText("Buy now cheap phones at my shop");
        waitFor("the ask button", () -> search.findViewById(R.id.ask_now_btn).isShown());
        click(search.findViewById(R.id.ask_now_btn));
        // An advert is rejected differently: an alert dialog shows the moderation text instead of
        // a toast.
        waitFor("the moderation notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(search.getString(R.string.question_moderation),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The question mark is appended here as well, so this null proves the advert was never
        // stored.
        assertEquals(null, stored("questions", "question", "Buy now cheap phones at my shop?"));
    }
}
