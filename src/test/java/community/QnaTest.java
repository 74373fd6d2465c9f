/*
 * Opens the Q&A home screen from the home drawer and checks its three tabs. Each tab is a fragment
 * in a ViewPager, and each holds a list. The lists are read through pageList, which returns null
 * until the fragment and its view exist, so every read is preceded by a waitFor on that null. The
 * second test taps a topic and follows it to the topic's question list.
 */
package community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.fragment.qna.TopicsListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import app.home.HomePagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1 and J2: the Q&A home screen from the drawer, its three tabs, and a topic's questions.
 */
public class QnaTest extends CommunityTest {

    /**
     * HomePagerAdapter.getFragment may return null before the page is created, and the fragment's
     * view may be null before it is inflated. Either way the result is null rather than an
     * exception, so callers can poll.
     */
    static RecyclerView pageList(QnAHomePageActivity qna, int page, int id) {
        HomePagerAdapter adapter = (HomePagerAdapter) ((ViewPager) qna.findViewById(R.id.qna_home_page)).getAdapter();
        View view = adapter.getFragment(page) == null ? null : adapter.getFragment(page).getView();
        return view == null ? null : view.findViewById(id);
    }

    @Test
    public void qnaHomeShowsQuestionsTopicsAndTrending() {
        HomeActivity home = home();
        clickMenuItem(home, "Questions and answers");
        QnAHomePageActivity qna = next(home);
        TabLayout tabs = qna.findViewById(R.id.sliding_tabs);
        // The tabs appear only after the screen has set up its pager, so the test waits for all
        // three before reading their titles.
        waitFor("the Q&A tabs", () -> tabs.getTabCount() == 3);
        assertEquals("Questions", tabs.getTabAt(0).getText().toString());
        assertEquals("Topics", tabs.getTabAt(1).getText().toString());
        assertEquals("Trending", tabs.getTabAt(2).getText().toString());

        waitFor("the questions", () -> pageList(qna, 0, R.id.questions_list) != null);
        // Takes the question texts from the rows of the first tab's list. Exactly six questions
        // are expected.
        List<String> questions = texts(rows(pageList(qna, 0, R.id.questions_list), 6), R.id.question_text);
        // the most popular first: views, answers and followers
        assertEquals("Which phone takes the best photos at night?", questions.get(0));
        assertEquals(6, questions.size());

        tabs.getTabAt(1).select();
        waitFor("the topics", () -> pageList(qna, 1, R.id.topics_list) != null);
        RecyclerView topics = rows(pageList(qna, 1, R.id.topics_list), 5);
        // Only the start of the topic name is compared, so any text after "Mobiles" in the row
        // does not matter.
        assertTrue(texts(topics, R.id.topic_name).get(0).startsWith("Mobiles"));

        tabs.getTabAt(2).select();
        waitFor("the trending questions", () -> pageList(qna, 2, R.id.questions_list) != null);
        List<String> trending = texts(rows(pageList(qna, 2, R.id.questions_list), 6), R.id.question_text);
        // the latest activity first
        assertEquals("Can I use a physical SIM and an eSIM together?", trending.get(0));
        // The Trending tab loads from the recent-activity endpoint, not from the question list.
        assertTrue(server.requests.contains("GET community:/recent/activity"));
    }

    @Test
    public void aTopicOpensItsQuestions() {
        HomeActivity home = home();
        clickMenuItem(home, "Questions and answers");
        QnAHomePageActivity qna = next(home);
        waitFor("the Q&A tabs", () -> ((TabLayout) qna.findViewById(R.id.sliding_tabs)).getTabCount() == 3);
        ((TabLayout) qna.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        waitFor("the topics", () -> pageList(qna, 1, R.id.topics_list) != null);
        RecyclerView topics = rows(pageList(qna, 1, R.id.topics_list), 5);
        // Finds the row of the first topic whose name starts with "Battery". If there is none,
        // get() throws and the test fails there.
        int battery = texts(topics, R.id.topic_name).indexOf(texts(topics, R.id.topic_name).stream()
                .filter(t -> t.startsWith("Battery")).findFirst().get());
        // The click goes to the row's topic_container, the view inside the row that opens the
        // topic.
        row(topics, battery).findViewById(R.id.topic_container).performClick();

        QnaTagsActivity tag = next(qna);
        RecyclerView list = tag.findViewById(R.id.search_results_rv);
        // More than two items are required for the two questions expected below, so the adapter
        // holds at least one extra row.
        waitFor("the questions of the topic", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // The topic is requested by id 2 in the path.
        assertTrue(server.requests.contains("GET community:/app/tag/questions/2"));
        List<String> questions = texts(rows(list, 3), R.id.question_text);
        assertEquals(2, questions.size());
        assertTrue(questions.contains("Which phone under 20000 has the best battery life?"));
    }
}
