/*
 * Covers the question screen: answers and their sort tabs, and writing the first answer on the SIM
 * question, which has none. Before and after each test, the JVM's HTTP proxy properties are
 * pointed at the test server and then restored, so the upload addressed to the image host reaches
 * the test server. insertPicture answers the editor's image picker with a registered content
 * stream, so the editor embeds an img tag. Posting after sign-in sends the bytes as base64, which
 * the server keeps under "uploadedImages", and the posted answer refers to the image by a link on
 * the server's /uploads path built from the upload's id.
 */
package community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.google.android.material.tabs.TabLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.api.format.RTFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5, J6 and J7: a question with its answers and their sort order; answering it (a signed-in
 * action), with a picture that goes to the image host, which opens the posted answer, or the
 * moderation notice.
 */
public class QnaDetailTest extends CommunityTest {

    /**
     * Questions are opened by their title; BATTERY is also used by the comment and action tests.
     */
    static final String BATTERY = "Which phone under 20000 has the best battery life?";
    static final String SIM = "Can I use a physical SIM and an eSIM together?";

    @Test
    public void aQuestionShowsItsAnswersInTheChosenOrder() {
        QnaDetailActivity detail = openQuestion(BATTERY);
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 5);
        assertTrue(server.requests.contains("GET community:/app/question/detail/1"));
        assertEquals(Arrays.asList("Arjun Mehta", "Kiran Das", "Neha Shah"), texts(list, R.id.answer_author_name));

        // The sort tabs are in row 1; tab 1 reverses the order to newest first.
        TabLayout sort = row(list, 1).findViewById(R.id.sliding_tabs);
        assertEquals(2, sort.getTabCount());
        sort.getTabAt(1).select();
        waitFor("the recent answers first", () -> texts(list, R.id.answer_author_name).get(0).equals("Neha Shah"));
        assertEquals(Arrays.asList("Neha Shah", "Kiran Das", "Arjun Mehta"), texts(list, R.id.answer_author_name));
    }

    WriteAnswerActivity writeFirstAnswer() {
        QnaDetailActivity detail = openQuestion(SIM);
        // An unanswered question shows two rows, the question and the add-answer row.
        RecyclerView list = rows(detail.findViewById(R.id.qna_detail_rv), 2);
        TextView add = row(list, 1).findViewById(R.id.add_answer_btn);
        assertEquals("Write the first answer", add.getText().toString());
        add.performClick();
        WriteAnswerActivity write = next(detail);
        assertEquals(SIM, ((TextView) write.findViewById(R.id.question_tv)).getText().toString());
        return write;
    }

    /**
     * Keeps the proxy values present before each test so that restoreTheProxySetting can put them
     * back; a key that was not set is cleared instead.
     */
    private final java.util.Properties proxySetting = new java.util.Properties();

    /**
     * The app names the image host by its own address; the JVM's proxy setting sends its
     * requests to the stand-in (the loopback address stays direct).
     */
    @Before
    public void reachTheImageHostThroughTheStandIn() {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort"}) {
            if (System.getProperty(key) != null) {
                proxySetting.setProperty(key, System.getProperty(key));
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // All plain HTTP requests, other than those to the loopback address, now go to the test
        // server's port.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void restoreTheProxySetting() {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort"}) {
            if (proxySetting.containsKey(key)) {
                System.setProperty(key, proxySetting.getProperty(key));
            } else {
                System.clearProperty(key);
            }
        }
    }

    /** Inserts a picture through the editor's toolbar, picked in the host's picker. */
    static void insertPicture(WriteAnswerActivity write, byte[] picture) {
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the toolbar button by its content description; get(0) throws if the toolbar has no
        // such button.
        write.findViewById(R.id.rte_toolbar).findViewsWithText(buttons, "Insert image", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(buttons.get(0));
        Intent pick = shadowOf(write).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The bytes must be registered under the URI before the result is delivered, so the editor
        // can open the picked image.
        shadowOf(write.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void anAnswerWithAPictureWaitsForSignInThenUploadsThePictureAndOpensTheAnswer() {
        WriteAnswerActivity write = writeFirstAnswer();
        RTEditText editor = write.findViewById(R.id.rtEditText);
        editor.setText("Yes, most new phones take one of each.");
        // Puts the cursor at the end so the image goes in after the text.
        editor.setSelection(editor.length());
        byte[] picture = "a picture of two SIM trays".getBytes(StandardCharsets.UTF_8);
        insertPicture(write, picture);
        // Passes the HTML as the assertion's message, so a failure shows what the editor produced.
        assertTrue(editor.getText(RTFormat.HTML), editor.getText(RTFormat.HTML).contains("<img src=\""));
        write.findViewById(R.id.action_btn).performClick();
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.contains("POST community:/app/answer/post"));

        signInAfterPrompt(501, "asha@example.com");
        waitFor("the answer to be posted", () -> server.requests.contains("POST community:/app/answer/post"));
        assertTrue(server.requests.contains("POST img.example:/image_gallery/gallery/resize_community_image.php"));
        JsonNode upload;
        synchronized (server.store()) {
            upload = server.store().data().path("uploadedImages").get(0);
        }
        // The uploaded data must decode to exactly the picked bytes.
        assertArrayEquals(picture, Base64.getDecoder().decode(upload.path("data").asText()));
        // For example, an upload with id 4 would be linked at the community base plus /uploads/4.
        String link = server.communityBase() + "/uploads/" + upload.path("id").asText();
        JsonNode posted = stored("answers", "authorId", "501");
        assertTrue(posted.path("answer").asText(), posted.path("answer").asText().contains("<img src=\"" + link + "\">"));

        // peekNextStartedActivity does not consume the intent, so next(write) can still take it.
        waitFor("the answer screen", () -> shadowOf(write).peekNextStartedActivity() != null);
        QuestionSpecificAnswerActivity answer = next(write);
        // The answer screen opens the new answer as question 6 with an answerId query.
        assertTrue(answer.getIntent().getStringExtra("endPoint").startsWith("/question/6/app?answerId="));
        RecyclerView list = answer.findViewById(R.id.qna_specific_answer_rv);
        waitFor("the answer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("Asha Rao"), texts(rows(list, 2), R.id.answer_author_name));
        WebView content = firstOf(rowWith(list, R.id.answer_author_name, "Asha Rao"), WebView.class);
        // The answer's HTML reaches the WebView through loadDataWithBaseURL, with the uploaded
        // link in its img tag.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + link + "\">"));
        assertTrue(write.isFinishing());
    }

    @Test
    public void aModeratedAnswerShowsTheNoticeAndAnEmptyOneIsRefused() {
        signIn(501, "asha@example.com");
        WriteAnswerActivity write = writeFirstAnswer();
        click(write.findViewById(R.id.action_btn));
        // An empty answer is refused with a toast before any request is made.
        assertEquals(write.getString(R.string.empty_answer_warning_text), ShadowToast.getTextOfLatestToast());

        ((RTEditText) write.findViewById(R.id.rtEditText)).setText("Buy now at www.example.com");
        write.findViewById(R.id.action_btn).performClick();
        waitFor("the moderation notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(write.getString(R.string.answer_moderation), shadowOf(dialog).getMessage().toString());
        // After the moderation notice, no other screen is started.
        assertEquals(null, shadowOf(write).getNextStartedActivity());
    }
}
