/*
 * RecyclerView adapter for a list of questions with an optional trailing loading row. getItemCount
 * and getItemViewType decide the row type. A question with a popular answer uses the with-answer
 * layout, otherwise the without-answer layout. When showLoading is set, the extra last row is a
 * loading row. onBindViewHolder fills only question rows. It passes the page source and a tracking
 * label to each holder, and attaches the footer views at fixed positions. None of the setters
 * notifies the adapter, so changes appear only after the caller refreshes it.
 */
package qna5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.qna.QnAQuestionHolder;
import com.calberen.response.qna.Question;
import com.calberen.utils.AppCollectionUtils;

import app.headers.PlainViewHolder;

import java.util.List;

import app.question.tracking.QuestionScreen;

public class QnAQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Question> questions;

    private LayoutInflater inflater;

    /**
     * The three view type codes below must stay distinct, because onCreateViewHolder picks the
     * layout by comparing against them.
     */
    final int viewTypeWithAnswer = 0;

    final int viewTypeWithoutAnswer = 1;

    final int viewTypeLoading = 2;

    private String pageSource = null;

    private boolean showLoading = false;

    private View withAnswerFooter = null;

    private View withoutAnswerFooter = null;

    public QnAQuestionAdapter(Context context, List<Question> questions) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = questions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The loading row uses a PlainViewHolder, so this check leaves it unbound.
        if(holder instanceof QnAQuestionHolder) {

            QnAQuestionHolder qnaHolder = ((QnAQuestionHolder)holder);
            Question q = questions.get(position);
            qnaHolder.setGaEventCategory(pageSource);
            // For example, question id 17 at position 3 gives the label "qid=17:pos=3".
            qnaHolder.setGaEventLabel("qid=" + q.getId() + ":" + "pos=" + position);
            // The with-answer footer goes only on position 1 and the without-answer footer only on
            // position 5. Every other row gets null.
            qnaHolder.bindQuestionWithView(context, q, position == 1 ? withAnswerFooter : position == 5 ? withoutAnswerFooter : null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypeWithAnswer) {

            View itemView = inflater.inflate(R.layout.question_home_with_answer_layout, parent, false);
            holder = new QnAQuestionHolder(itemView);
            ((QnAQuestionHolder)holder).setScreen(QuestionScreen.HOME);
        } else if(viewType == viewTypeWithoutAnswer) {

            View itemView = inflater.inflate(R.layout.question_home_without_answer_layout, parent, false);
            holder = new QnAQuestionHolder(itemView);
            ((QnAQuestionHolder)holder).setScreen(QuestionScreen.HOME);
        } else if(viewType == viewTypeLoading) {

            View itemView = inflater.inflate(R.layout.loading_row, parent, false);
            holder = new PlainViewHolder(itemView);
        }

        // A view type other than the three known codes returns null.
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null or empty question list gives 0 rows even when showLoading is true. For example, 5
        // questions with loading on give 6 rows.
        return AppCollectionUtils.isNotEmpty(questions) ? questions.size() + (showLoading ? 1 : 0) : 0;
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so IDs are not tied to the questions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // With loading on and 5 questions, position 5 (count 6 minus 1) is the loading row, and
        // positions 0 to 4 read their question.
        int viewType = showLoading && position == getItemCount() - 1 ?
                viewTypeLoading : questions.get(position).getPopularAnswer() != null ? viewTypeWithAnswer : viewTypeWithoutAnswer;
        return viewType;
    }

    public void setWithAnswerFooter(View withAnswerFooter) {
        this.withAnswerFooter = withAnswerFooter;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setWithoutAnswerFooter(View withoutAnswerFooter) {
        this.withoutAnswerFooter = withoutAnswerFooter;
    }
}
