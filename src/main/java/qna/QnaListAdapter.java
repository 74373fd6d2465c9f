/*
 * Lays out a RecyclerView of Q&A rows in one of two shapes, chosen by hasHeader. Without it, row 0
 * is a search header showing the question count and product name, row 1 holds the sort tabs, and
 * each later row is a question. With it, row 0 is a product header, row 1 shows the first question
 * as a product question header, and later rows are the remaining questions. getItemViewType,
 * onBindViewHolder and getItemCount share this offset arithmetic, so changing one shape means
 * changing all three; the setters do not notify the adapter.
 */
package qna;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.question.tracking.QuestionScreen;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.holder.qna.ProductQnaHeaderHolder;
import com.calberen.holder.qna.ProductQnaQuestionHeaderHolder;
import com.calberen.holder.qna.QnAQuestionHolder;
import com.calberen.holder.qna.search.QnaSearchHeaderHolder;
import com.calberen.holder.qna.search.QnaSortingHeaderHolder;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.response.qna.Tag;

import java.util.List;

public class QnaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the 0
     * default in getItemViewType doubles as the search header.
     */
    final int viewTypeSearchHeader = 0;
    final int viewTypeSortingHeader = 1;
    final int viewTypeAnsweredQuestion = 2;
    final int viewTypeUnansweredQuestion = 3;
    final int viewTypeProductAnsweredHeader = 4;
    final int viewTypeProductUnansweredHeader = 5;
    final int viewTypeProductHeader = 6;

    // data Source--------------------------------------------------------------------------------
    private List<Question> questions;
    private List<SortByOption> sortOptions;
    private Context context;
    private LayoutInflater inflater;
    private String productName;
    private long questionCount;
    private long productId;
    private String headerTitle;
    private Tag selectedTag;
    /**
     * Appended to analytics labels as ptid only when it is above 0, so the 0 default leaves it
     * out.
     */
    private long parentTagId = 0;
    private TabLayout.OnTabSelectedListener sortTabListener;


    private boolean hasHeader = false;

    public QnaListAdapter(Context context, String productName, List<Question> questions, List<SortByOption> sortOptions, long questionCount) {

        this.context = context;
        this.productName = productName;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.sortOptions = sortOptions;
        this.questionCount = questionCount;

    }


    @Override
    public int getItemViewType(int position) {

        int viewType = 0;
        // Position 0 without a header keeps the initial 0, which is the search header type.
        if (position == 0) {
            if (hasHeader) {
                viewType = viewTypeProductHeader;
            }
        } else if (position == 1) {

            if (hasHeader) {
                // The header row shows questions.get(0) and picks the answered or unanswered
                // layout by whether that question has a popular answer.
                if (questions.get(0).getPopularAnswer() != null) {
                    viewType = viewTypeProductAnsweredHeader;
                } else {
                    viewType = viewTypeProductUnansweredHeader;
                }
            } else {
                viewType = viewTypeSortingHeader;
            }

        } else {
            // Question rows map back to the list by the number of rows above them: 1 with the
            // header, 2 without. Example: with 3 questions and no header the count is 5, and
            // position 4 reads index 2; with the header the count is 4, and position 3 reads index
            // 2.
            int index = hasHeader ? position - 1 : position - 2;

            if (questions.get(index).getPopularAnswer() != null) {
                viewType = viewTypeAnsweredQuestion;
            } else {
                viewType = viewTypeUnansweredQuestion;
            }

        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Both product header layouts use ProductQnaQuestionHeaderHolder, so this branch binds
        // either one, always from the first question.
        if (holder instanceof ProductQnaQuestionHeaderHolder) {

            ProductQnaQuestionHeaderHolder qnaHeader = ((ProductQnaQuestionHeaderHolder) holder);
            Question question = questions.get(0);
            qnaHeader.setGaEventCategory(headerTitle);
            // The label takes the form qid=<id>:pos=<index>[:ptid=<parent>]. With the header at
            // position 1 the pos part is 0, and a null question gives qid=0.
            qnaHeader.setGaEventLabel("qid=" + (question != null ? question.getId() : 0) + ":" + "pos" + "=" + (hasHeader ? position - 1 : position - 2) + (parentTagId > 0 ? ":ptid=" + parentTagId : ""));
            qnaHeader.setScreen(QuestionScreen.SEARCH);
            qnaHeader.bindHeader(context, selectedTag, productId, question);


        } else if (holder instanceof QnAQuestionHolder) {

            QnAQuestionHolder questionHolder = ((QnAQuestionHolder) holder);
            questionHolder.setScreen(QuestionScreen.SEARCH);
            questionHolder.setGaEventCategory(headerTitle);

            // Answered and unanswered rows share QnAQuestionHolder and differ only in the layout
            // inflated for them.
            Question question = questions.get(hasHeader ? position - 1 : position - 2);
            questionHolder.setGaEventLabel("qid=" + (question != null ? question.getId() : 0) + ":" + "pos" + "=" + (hasHeader ? position - 1 : position - 2) + (parentTagId > 0 ? ":ptid=" + parentTagId : ""));
            questionHolder.bindQuestion(context, question);


        } else if (holder instanceof QnaSearchHeaderHolder) {


            QnaSearchHeaderHolder headerHolder = (QnaSearchHeaderHolder) holder;
            headerHolder.bind(context, questionCount, productName);


        } else if (holder instanceof QnaSortingHeaderHolder) {

            QnaSortingHeaderHolder sortingHeaderHolder = (QnaSortingHeaderHolder) holder;
            // The listener is handed over on every bind, so one set later through
            // setSortTabListener reaches rows bound after that.
            sortingHeaderHolder.setSortTabListener(sortTabListener);
            sortingHeaderHolder.bind(context, sortOptions);

        }

    }

    public void setSelectedTag(Tag selectedTag) {
        this.selectedTag = selectedTag;
    }

    public void setParentTagId(long parentTagId) {
        this.parentTagId = parentTagId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a type code outside 0–6; getItemViewType only produces codes in that
        // range.
        RecyclerView.ViewHolder holder = null;


        switch (viewType) {

            case viewTypeSearchHeader: {

                View view = inflater.inflate(R.layout.qna_search_header, parent, false);
                holder = new QnaSearchHeaderHolder(view);
                break;
            }
            case viewTypeSortingHeader: {

                View view = inflater.inflate(R.layout.qna_sorting_header_layout, parent, false);
                holder = new QnaSortingHeaderHolder(view);
                break;
            }

            case viewTypeAnsweredQuestion: {

                View view = inflater.inflate(R.layout.question_home_with_answer_layout, parent, false);
                holder = new QnAQuestionHolder(view);
                break;
            }
            case viewTypeUnansweredQuestion: {

                View view = inflater.inflate(R.layout.question_home_without_answer_layout, parent, false);
                holder = new QnAQuestionHolder(view);
                break;
            }

            case viewTypeProductAnsweredHeader: {

                View view = inflater.inflate(R.layout.product_question_with_answer_header, parent, false);
                holder = new ProductQnaQuestionHeaderHolder(view);
                break;
            }

            case viewTypeProductUnansweredHeader: {

                View view = inflater.inflate(R.layout.product_question_without_answer_header, parent, false);
                holder = new ProductQnaQuestionHeaderHolder(view);
                break;
            }

            case viewTypeProductHeader: {

                View view = inflater.inflate(R.layout.qna_product_header, parent, false);
                holder = new ProductQnaHeaderHolder(view);
                break;
            }

        }

        return holder;
    }

    public void setQuestionCount(long questionCount) {
        this.questionCount = questionCount;
    }

    @Override
    public int getItemCount() {
        // An empty or null question list yields no rows at all, headers included. Otherwise the
        // header shape adds 1 row and the search shape adds 2, so 4 questions give 5 or 6 rows.
        return (questions != null && questions.size() > 0) ? questions.size() + (hasHeader ? 1 : 2) : 0;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setSortTabListener(TabLayout.OnTabSelectedListener sortTabListener) {
        this.sortTabListener = sortTabListener;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Changes the row layout and every index offset, and the adapter has to be notified afterwards
     * for the list to redraw.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
