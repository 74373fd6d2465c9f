/*
 * Shows question search results in a RecyclerView whose row shape depends on the search mode and
 * on whether a search term is set. In AUTO_SUGGEST and ASKING_QUESTION modes there is one row per
 * question plus one extra row: a trailing footer when a term is present, or a leading suggestions
 * header when it is empty. Every other mode, a null mode, or a state with no term, no asked
 * question id and no questions produces no rows. getItemCount, getItemViewType and
 * onBindViewHolder must agree on these offsets, and query supplies the analytics category for each
 * bound row.
 */
package qna;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.question.tracking.QuestionSearchSource;

import com.calberen.R;
import com.calberen.holder.qna.search.QnaAutoSuggestItemHolder;
import com.calberen.holder.qna.search.QnaSearchAskNowHolder;
import com.calberen.holder.qna.search.QnaSearchFooterHolder;
import com.calberen.holder.qna.search.QnaSuggestedHeaderHolder;
import com.calberen.response.qna.Question;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

public class QnaSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType. 0 is also its fallback for a null mode or any other mode,
     * where getItemCount is 0 anyway.
     */
    final int viewTypeAskNow = 0;
    final int viewTypeSuggestion = 1;
    final int viewTypeFooter = 2;
    final int viewTypeHeader = 3;

    // data Source--------------------------------------------------------------------------------
    List<Question> questions;
    QuestionSearchSource searchMode;
    Context context;
    LayoutInflater inflater;
    String searchTerm;
    private Long askedQuestionId;
    private String query;


    public QnaSearchAdapter(Context context, QuestionSearchSource searchMode, List<Question> questions, String searchTerm) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.searchMode = searchMode;
        this.questions = questions;
        this.searchTerm = searchTerm;

    }


    @Override
    public int getItemCount() {

        // With nothing typed, nothing asked and nothing to suggest, the list is empty before the
        // mode is even looked at.
        if (StringUtils.isEmpty(searchTerm) && askedQuestionId == null && AppCollectionUtils.isEmpty(questions)) {
            return 0;
        } else {
            if (searchMode == null) {
                return 0;
            }
            switch (searchMode) {

                case AUTO_SUGGEST:
                case ASKING_QUESTION:
                    // One extra row beyond the questions, which is a footer or a header depending
                    // on the search term.
                    return questions.size() + 1;
                case QUESTION_MODERATED:
                    return 0;
                case ASKING_INVALID_QUETION:
                default:
                    return 0;

            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (searchMode == null) {
            return viewType;
        }
        switch (searchMode) {
            case ASKING_QUESTION:
            case AUTO_SUGGEST:
                // With a term, the last position is the footer: for 3 questions the count is 4,
                // position 3 gets viewTypeFooter, and positions 0 to 2 are suggestions.
                if (StringUtils.isNotEmpty(searchTerm) && getItemCount() == position + 1) {
                    viewType = viewTypeFooter;
                } else if (StringUtils.isEmpty(searchTerm) && position == 0) {
                    // without a search term the first row is the suggestions header
                    viewType = viewTypeHeader;
                } else {
                    viewType = viewTypeSuggestion;
                }
                break;
            case ASKING_INVALID_QUETION:
            default:
                viewType = 0;
        }
        return viewType;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QnaSearchAskNowHolder) {

            QnaSearchAskNowHolder createQuestionHolder = ((QnaSearchAskNowHolder) holder);
            createQuestionHolder.setGaEventCategory(getQuery());
            createQuestionHolder.bind(context, searchMode, searchTerm);

        } else if (holder instanceof QnaAutoSuggestItemHolder) {

            QnaAutoSuggestItemHolder answerHolder = ((QnaAutoSuggestItemHolder) holder);
            answerHolder.setGaEventCategory(getQuery());
            // total_results is getItemCount() minus 2, and from_suggestions tells whether the row
            // came from the termless suggestion list.
            answerHolder.setGaEventLabel("pos=" + (position - 1) + ":" + "total_results" + "=" + (getItemCount() - 2) + ":" + "from_suggestions" + "=" + (StringUtils.isEmpty(searchTerm) ? "yes" : "no"));

            // Without a term, row 0 is the header, so suggestions sit one position below their
            // list index; with a term the footer is last and rows map straight across. Example:
            // with no term, position 1 reads question 0.
            Question question = StringUtils.isEmpty(searchTerm) ? questions.get(position - 1) : questions.get(position);
            answerHolder.bind(context, question);

        } else if (holder instanceof QnaSearchFooterHolder) {

            QnaSearchFooterHolder footerHolder = ((QnaSearchFooterHolder) holder);
            footerHolder.setGaEventCategory(getQuery());
            footerHolder.setGaEventLabel("total_results=" + (getItemCount() - 2));
            footerHolder.bind(context, searchTerm);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Only the four codes above are handled, and any other leaves the holder null.
        if (viewType == viewTypeAskNow) {

            View view = inflater.inflate(R.layout.qna_ask_now_layout, parent, false);
            holder = new QnaSearchAskNowHolder(view);

        } else if (viewType == viewTypeSuggestion) {

            View view = inflater.inflate(R.layout.qna_auto_suggest_item_layout, parent, false);
            holder = new QnaAutoSuggestItemHolder(view);

        } else if (viewType == viewTypeFooter) {

            View view = inflater.inflate(R.layout.qna_search_footer_bar, parent, false);
            holder = new QnaSearchFooterHolder(view);

        } else if (viewType == viewTypeHeader) {

            View view = inflater.inflate(R.layout.qna_suggested_header, parent, false);
            holder = new QnaSuggestedHeaderHolder(view);

        }

        return holder;
    }

    /**
     * A non-null id keeps getItemCount off the empty-state path even when there is no term and no
     * questions.
     */
    public void setAskedQuestionId(Long askedQuestionId) {
        this.askedQuestionId = askedQuestionId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchMode(QuestionSearchSource searchMode) {
        this.searchMode = searchMode;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
