/*
 * Feeds a RecyclerView with a question-detail screen built from one Question and its answers, plus
 * sort options and related questions in list mode. getItemCount and getItemViewType derive the row
 * layout only from answer counts and the singleAnswerMode and hideRelated flags.
 * onCreateViewHolder inflates one holder per row type, and onBindViewHolder binds each holder by
 * its class, passing the tracking source and section as event category and label. The
 * related-section and add-button holders are kept when bound so that isAddButtonVisible and
 * stopRelatedSection can act on them later. The setters only swap fields and call no notify
 * method, so the caller must refresh the adapter.
 */
package qna6;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.holder.qna.QnAQuestionHolder;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.holder.qna.detail.AddAnswerBtnHolder;
import com.calberen.holder.qna.detail.AnswerHolder;
import com.calberen.holder.qna.detail.AnswersCountHeaderHolder;
import com.calberen.holder.qna.detail.NoAnswerHolder;
import com.calberen.holder.qna.specificanswer.ReadMoreAnswersHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.AppCollectionUtils;

import app.headers.PlainViewHolder;

import java.util.List;

import ui.widget.ScoreUtils;

import app.question.tracking.QuestionScreen;

public class QnaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Question question;
    private List<Answer> answers;
    private List<SortByOption> sortOptions;
    private LayoutInflater inflater;
    private List<Question> relatedQuestions;


    /**
     * True only when the adapter is built with the three-argument constructor; rows are then the
     * question, the loaded answers and an optional read-more row, with no answers header.
     */
    private boolean singleAnswerMode = false;
    /**
     * When true, the trailing rows collapse to a single loading row in place of the add button and
     * related section.
     */
    private boolean hideRelated = false;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; being final
     * with constant initializers lets them serve as case labels.
     */
    final int VIEW_TYPE_QUESTION = 0;
    final int VIEW_TYPE_NO_ANSWER = 1;
    final int VIEW_TYPE_ANSWER = 2;
    final int VIEW_TYPE_ANSWERS_COUNT = 3;
    final int VIEW_TYPE_READ_MORE = 4;
    final int VIEW_TYPE_LOADING = 5;
    final int VIEW_TYPE_RELATED = 6;
    final int VIEW_TYPE_ADD_BUTTON = 7;

    /**
     * Set by onBindViewHolder to the holder most recently bound for that row type; null until such
     * a row has been bound.
     */
    private QnaSectionHolder relatedHolder = null;
    private AddAnswerBtnHolder addButtonHolder = null;
    private TabLayout.OnTabSelectedListener tabListener;
    private String trackingSource = null;
    private String trackingSection = null;

    /**
     * Slack in pixels that isAddButtonVisible allows on the button's height.
     */
    private int visibleMargin = 0;

    /**
     * Single-answer mode: sortOptions stays null and visibleMargin stays 0.
     */
    public QnaDetailAdapter(Context context, Question question, List<Answer> answers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.question = question;
        this.answers = answers;
        this.singleAnswerMode = true;
    }

    /**
     * List mode: visibleMargin becomes the pixel value ScoreUtils.dpToPx gives for 5 with this
     * context.
     */
    public QnaDetailAdapter(Context context, Question question, List<Answer> answers, List<SortByOption> sortOptions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.question = question;
        this.answers = answers;
        this.sortOptions = sortOptions;
        this.visibleMargin = (int) ScoreUtils.dpToPx(5.0f, context);
    }

    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    public void setTrackingSection(String trackingSection) {
        this.trackingSection = trackingSection;
    }

    public String getTrackingSource() {
        return trackingSource;
    }

    public String getTrackingSection() {
        return trackingSection;
    }

    public void setTabListener(TabLayout.OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setRelatedQuestions(List<Question> relatedQuestions){
        this.relatedQuestions = relatedQuestions;
    }

    public void setHideRelated(boolean hideRelated) {
        this.hideRelated = hideRelated;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // Single mode: one loaded answer with getAnswerCount() of 4 gives 1 + 1 + 1 = 3 rows; with
        // getAnswerCount() of 1 the read-more row is dropped.
        if (singleAnswerMode) { // question + answer + (read more link)
            itemCount = answers.size() + 1 + (question.getAnswerCount() > 1 ? 1 : 0);
        } else {
            // List mode counts the question and header (2), then one trailing row when related
            // questions are hidden or empty, or two (add button and related section). For example,
            // 3 answers with related questions give 2 + 2 + 3 = 7.
            if (question.getAnswerCount() != 0) {
                itemCount = (2 + +(hideRelated ? 1 : (AppCollectionUtils.isNotEmpty(relatedQuestions)?2:1)) + answers.size());// question + answers header + answers + add btn or loading row + (related section)
            } else {
                // With zero answers the list is just the question and a no-answer row, whatever
                // the answers list holds.
                itemCount = 2;
            }
        }
        return itemCount;
    }

    /**
     * Checks run in order, so earlier rules win. For the 7-row example, 0 is the question, 1 the
     * header, 2 to 4 answers, 5 the add button and 6 the related section.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return VIEW_TYPE_QUESTION;
        } else if (question.getAnswerCount() == 0) {
            // Every row after the first is a no-answer row once the question reports zero answers.
            return VIEW_TYPE_NO_ANSWER;
        } else if (position == 1) {

            // In single mode with no answers loaded, the read-more row takes slot 1.
            if (singleAnswerMode) {
                // answer
                if(answers.size() > 0)
                    return VIEW_TYPE_ANSWER;
                else
                    return VIEW_TYPE_READ_MORE;
            } else {
                return VIEW_TYPE_ANSWERS_COUNT;
            }

        } else if (singleAnswerMode && position == 2) {
            return VIEW_TYPE_READ_MORE;
        } else if (position == getItemCount() - 2) {
            // the add button comes right before the related section
            if(!hideRelated && AppCollectionUtils.isNotEmpty(relatedQuestions))
                return VIEW_TYPE_ADD_BUTTON;
        } else if (position == getItemCount() - 1) {
            // The last slot is the loading row whenever related questions are hidden, even if some
            // are loaded.
            if(hideRelated)
                return VIEW_TYPE_LOADING;
            if(AppCollectionUtils.isNotEmpty(relatedQuestions))
                return VIEW_TYPE_RELATED;
            else
                return VIEW_TYPE_ADD_BUTTON;
        } else {

            // Rows between the header and the trailing rows are answers, read at index position -
            // 2 in onBindViewHolder.
            return VIEW_TYPE_ANSWER;

        }

        // Reached when position is getItemCount() - 2 but no related section follows, so that row
        // is the last answer.
        return VIEW_TYPE_ANSWER;
    }

    /**
     * Dispatches on the holder's class rather than the view type; the loading row's
     * PlainViewHolder matches no branch and is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QnAQuestionHolder) {
            QnAQuestionHolder questionHolder = (QnAQuestionHolder) holder;
            questionHolder.setScreen(QuestionScreen.QUESTION_DETAIL);
            questionHolder.setGaEventCategory(getTrackingSource());
            // In single mode the label gains ":aid=" and the first answer's id when one is loaded.
            questionHolder.setGaEventLabel(singleAnswerMode
                    ? getTrackingSection() + (answers != null && answers.size() > 0 ? ":aid=" + answers.get(0).getId() : "")
                    : getTrackingSection());
            questionHolder.bindQuestion(context, question);
        } else if (holder instanceof NoAnswerHolder) {
            NoAnswerHolder noAnswerHolder = (NoAnswerHolder) holder;
            noAnswerHolder.setGaEventCategory(getTrackingSource());
            noAnswerHolder.setGaEventLabel(getTrackingSection());
            noAnswerHolder.bindQuestion(context, question);
        } else if (holder instanceof AnswerHolder) {
            AnswerHolder answerHolder = (AnswerHolder) holder;
            answerHolder.setPageType(QuestionScreen.QUESTION_DETAIL);
            answerHolder.setGaEventCategory(getTrackingSource());
            // Index position - 2 skips the question and header rows; in single mode only
            // answers.get(0) is shown and no position suffix is added.
            answerHolder.setGaEventLabel(getTrackingSection() + (!singleAnswerMode ? (":pos=" + (position - 2)) : ""));
            answerHolder.bindAnswer(context, answers.get(singleAnswerMode ? 0 : (position - 2)));
        } else if (holder instanceof AnswersCountHeaderHolder) {
            AnswersCountHeaderHolder answersCountHolder = (AnswersCountHeaderHolder) holder;
            answersCountHolder.setPageType(QuestionScreen.QUESTION_DETAIL);
            answersCountHolder.setTabSelectedListener(tabListener);
            answersCountHolder.setGaEventCategory(getTrackingSource());
            answersCountHolder.setGaEventLabel(getTrackingSection());
            answersCountHolder.bindSortOptions(context, sortOptions, question);
        } else if (holder instanceof ReadMoreAnswersHolder) {
            ReadMoreAnswersHolder readMoreAnswersHolder = (ReadMoreAnswersHolder) holder;
            readMoreAnswersHolder.setGaEventCategory(getTrackingSource());
            readMoreAnswersHolder.setGaEventLabel(getTrackingSection());
            readMoreAnswersHolder.bindQuestion(context, question);
        } else if(holder instanceof QnaSectionHolder){
        	// Kept so stopRelatedSection can call refreshList on it later.
        	this.relatedHolder = (QnaSectionHolder) holder;
        	relatedHolder.setShowPopular(true);
            relatedHolder.setGaEventCategory(getTrackingSource());
            relatedHolder.setGaEventLabel("url="+question.getQuestion());
            relatedHolder.bindQuestions(context, relatedQuestions);
        } 
        else if(holder instanceof AddAnswerBtnHolder)
        {
        	// Kept so isAddButtonVisible can measure this view on screen.
        	this.addButtonHolder = (AddAnswerBtnHolder) holder;
        	addButtonHolder.bindQuestion(context, question);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_QUESTION:
                v = inflater.inflate(R.layout.question_only_layout, parent, false);
                vh = new QnAQuestionHolder(v);
                break;
            case VIEW_TYPE_NO_ANSWER:
                v = inflater.inflate(R.layout.qna_no_answer_layout, parent, false);
                vh = new NoAnswerHolder(v);
                break;
            case VIEW_TYPE_ANSWER:
                v = inflater.inflate(R.layout.answer_only_layout, parent, false);
                vh = new AnswerHolder(v);
                break;
            case VIEW_TYPE_ANSWERS_COUNT:
                v = inflater.inflate(R.layout.answers_count_header_layout, parent, false);
                vh = new AnswersCountHeaderHolder(v);
                break;
            case VIEW_TYPE_READ_MORE:
                v = inflater.inflate(R.layout.read_more_answers_footer, parent, false);
                vh = new ReadMoreAnswersHolder(v);
                break;
            case VIEW_TYPE_LOADING:
                v = inflater.inflate(R.layout.loading_row, parent, false);
            	 // Adds bottom padding, the pixels ScoreUtils.dpToPx gives for 50, when related
            	 // questions exist.
            	 if(AppCollectionUtils.isNotEmpty(relatedQuestions)){
                     v.setPadding(0, 0, 0, (int) ScoreUtils.dpToPx(50f, context));
             	}
                vh = new PlainViewHolder(v);
                break;
            case VIEW_TYPE_RELATED:
            	 v = inflater.inflate(R.layout.qna_related_section_layout, parent, false);
                 vh = new QnaSectionHolder(v);
                 break;
            case VIEW_TYPE_ADD_BUTTON:
            	v = inflater.inflate(R.layout.qna_list_add_btn_layout, parent, false);
                vh = new AddAnswerBtnHolder(v);
                break;
        }
        return vh;
    }

    /**
     * True only if the last bound add-button view is on screen with its full width showing and at
     * most visibleMargin pixels of its height cut off. For example, a 120px-tall view with a 13px
     * margin passes once 107px or more are visible. Returns false before any add button has been
     * bound.
     */
    public boolean isAddButtonVisible(){
    	if(addButtonHolder!=null){
	    	Rect scrollBounds = new Rect();
	    	if(addButtonHolder.itemView.getGlobalVisibleRect(scrollBounds))
	    	{
	    		if(addButtonHolder.itemView.getHeight()-visibleMargin <= scrollBounds.height() && addButtonHolder.itemView.getWidth() == scrollBounds.width() )
	        	{
	        		return true;
	        	}
	    	}
    	}
    	return false;
    }
    
    /**
     * Does nothing until a related section has been bound.
     */
    public void stopRelatedSection(){
    	if(relatedHolder!=null)
    		relatedHolder.refreshList();
    }
}
