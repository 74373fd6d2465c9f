package community;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.google.android.material.tabs.TabLayout;
import com.onegravity.rteditor.RTEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5, J6 and J7: a question with its answers and their sort order; answering it (a signed-in
 * action), which opens the posted answer, or the moderation notice.
 */
public class QnaDetailTest extends CommunityTest {

    static final String BATTERY = "Which phone under 20000 has the best battery life?";
    static final String SIM = "Can I use a physical SIM and an eSIM together?";

    @Test
    public void aQuestionShowsItsAnswersInTheChosenOrder() {
        QnaDetailActivity detail = openQuestion(BATTERY);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 5);
        assertTrue(server.requests.contains("GET community:/app/question/detail/1"));
        assertEquals(Arrays.asList("Arjun Mehta", "Kiran Das", "Neha Shah"), texts(list, R.id.answer_author_name));

        TabLayout sort = row(list, 1).findViewById(R.id.sliding_tabs);
        assertEquals(2, sort.getTabCount());
        sort.getTabAt(1).select();
        waitFor("the recent answers first", () -> texts(list, R.id.answer_author_name).get(0).equals("Neha Shah"));
        assertEquals(Arrays.asList("Neha Shah", "Kiran Das", "Arjun Mehta"), texts(list, R.id.answer_author_name));
    }

    WriteAnswerActivity writeFirstAnswer() {
        QnaDetailActivity detail = openQuestion(SIM);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 2);
        TextView add = row(list, 1).findViewById(R.id.add_answer_btn);
        assertEquals("Write the first answer", add.getText().toString());
        add.performClick();
        WriteAnswerActivity write = next(detail);
        assertEquals(SIM, ((TextView) write.findViewById(R.id.question_tv)).getText().toString());
        return write;
    }

    @Test
    public void answeringWaitsForSignInThenOpensTheAnswer() {
        WriteAnswerActivity write = writeFirstAnswer();
        ((RTEditText) write.findViewById(R.id.rtEditText)).setText("Yes, most new phones take one of each.");
        write.findViewById(R.id.action_btn).performClick();
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.contains("POST community:/app/answer/post"));

        signInAfterPrompt(501, "asha@example.com");
        waitFor("the answer to be posted", () -> server.requests.contains("POST community:/app/answer/post"));
        waitFor("the answer screen", () -> shadowOf(write).peekNextStartedActivity() != null);
        QuestionSpecificAnswerActivity answer = next(write);
        assertTrue(answer.getIntent().getStringExtra("endPoint").startsWith("/question/6/app?answerId="));
        RecyclerView list = answer.findViewById(R.id.qna_specific_answer_rv);
        waitFor("the answer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("Asha Rao"), texts(rows(list, 2), R.id.answer_author_name));
        assertTrue(write.isFinishing());
    }

    @Test
    public void aModeratedAnswerShowsTheNoticeAndAnEmptyOneIsRefused() {
        signIn(501, "asha@example.com");
        WriteAnswerActivity write = writeFirstAnswer();
        click(write.findViewById(R.id.action_btn));
        assertEquals(write.getString(R.string.empty_answer_warning_text), ShadowToast.getTextOfLatestToast());

        ((RTEditText) write.findViewById(R.id.rtEditText)).setText("Buy now at www.example.com");
        write.findViewById(R.id.action_btn).performClick();
        waitFor("the moderation notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(write.getString(R.string.answer_moderation), shadowOf(dialog).getMessage().toString());
        assertEquals(null, shadowOf(write).getNextStartedActivity());
    }
}
