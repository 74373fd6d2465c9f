/*
 * Feeds a RecyclerView one of three comment screens, chosen by the constructor and fixed in mode:
 * an answer with all its comments, an answer with one highlighted comment, or a parent comment
 * with its replies. getItemCount and getItemViewType turn the mode and data into a row layout.
 * onCreateViewHolder inflates one holder class per view type, and onBindViewHolder dispatches on
 * the holder's class to bind it. The header title and subtitle set beforehand become each holder's
 * analytics event category and label.
 */
package app.qna2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.qna.comments.CommentHolder;
import com.calberen.holder.qna.comments.CommentsFooterHolder;
import com.calberen.holder.qna.comments.CommentsHeaderHolder;
import com.calberen.holder.qna.comments.NoCommentHolder;
import com.calberen.holder.qna.comments.ShortAnswerHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.AppCollectionUtils;

import java.util.List;

import viewholder.BaseHolder;
import app.question.tracking.QuestionScreen;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; being
     * final and initialised with constants, they can serve as case labels.
     */
    final int viewTypeShortAnswer = 0;
    final int viewTypeHeader = 1;
    final int viewTypeComment = 2;
    final int viewTypeFooter = 3;
    final int viewTypeNoComment = 4;
    private Context context;
    private LayoutInflater inflater;
    private Question question;
    private Answer answer;
    /**
     * Comments under the answer, or replies to the parent comment; read only in
     * ANSWER_ALL_COMMENTS and REPLIES modes.
     */
    private List<Comment> comments;
    /**
     * The single highlighted comment in ANSWER_SPECIFIC_COMMENT mode, or the parent comment whose
     * replies are listed in REPLIES mode.
     */
    private Comment comment;
    private String headerTitle;
    private String headerSubtitle;
    private QuestionScreen mode;

    /**
     * The list must be non-null once a question is set, because getItemCount and getItemViewType
     * call size on it.
     */
    public CommentsAdapter(Context context, Question question, Answer answer, List<Comment> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.question = question;
        this.answer = answer;
        this.comments = comments;
        this.mode = QuestionScreen.ANSWER_ALL_COMMENTS;
    }

    public CommentsAdapter(Context context, Question question, Answer answer, Comment comment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.question = question;
        this.answer = answer;
        this.comment = comment;
        this.mode = QuestionScreen.ANSWER_SPECIFIC_COMMENT;
    }

    /**
     * Question and answer stay null here; REPLIES mode never checks the question, so its rows
     * appear without setQuestion.
     */
    public CommentsAdapter(Context context, Comment comment, List<Comment> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comment = comment;
        this.comments = comments;
        this.mode = QuestionScreen.REPLIES;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderSubtitle(String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    /**
     * Until a question is set, both answer modes report zero rows.
     */
    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public int getItemCount() {
        // With a parent comment and no replies there are two rows; otherwise REPLIES falls through
        // to the parent row, the header and one row per reply, so three replies give 5 rows.
        if (mode == QuestionScreen.REPLIES && comment != null) {
            if (!AppCollectionUtils.isNotEmpty(comments)) {
                return 2; // the parent comment and the no-replies view
            }
        } else {
            if (question == null) {
                return 0;
            }

            // Short answer, header, the comment when present, and the footer: 4 rows with a
            // comment, 3 without.
            if (mode == QuestionScreen.ANSWER_SPECIFIC_COMMENT) {
                if (comment != null) {
                    return 4;
                }
                return 3;
            }

            if (comments.size() == 0) {
                return 2; // short answer and the no-comments view
            }
        }
        // Two leading rows plus one per comment or reply.
        int commentCount = 2 + comments.size();
        return commentCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the parent comment and positions from 2 are replies, both shown as comment
        // rows; position 1 is the header or, with no replies, the no-comment row. onBindViewHolder
        // reads position p as replies[p-2] with label pos=p-1, so the reply at position 2 gets
        // pos=1.
        if (mode == QuestionScreen.REPLIES) {
            if (position == 1) {
                if (AppCollectionUtils.isNotEmpty(comments)) {
                    return viewTypeHeader;
                }
                return viewTypeNoComment;
            } else {
                return viewTypeComment;
            }
        } else {
            if (position == 0) {
                return viewTypeShortAnswer;
            } else if (position == 1) {
                if (mode == QuestionScreen.ANSWER_ALL_COMMENTS) {
                    if (comments.size() != 0) {
                        return viewTypeHeader;
                    }
                    return viewTypeNoComment;
                }
                return viewTypeHeader;
            } else if (mode == QuestionScreen.ANSWER_SPECIFIC_COMMENT && position == 2 ? comment == null : mode == QuestionScreen.ANSWER_SPECIFIC_COMMENT && position == 3) {
                return viewTypeFooter;
            }
        }
        return viewTypeComment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type, so each holder class
        // stands for one row kind.
        if (holder instanceof ShortAnswerHolder) {
            ((ShortAnswerHolder) holder).setGaEventCategory(getHeaderTitle());
            ((ShortAnswerHolder) holder).setGaEventLabel(getHeaderSubtitle());
            ((ShortAnswerHolder) holder).bindAnswer(context, question, answer);
        } else if (holder instanceof CommentsHeaderHolder) {

            ((CommentsHeaderHolder) holder).setGaEventCategory(getHeaderTitle());
            ((CommentsHeaderHolder) holder).setGaEventLabel(getHeaderSubtitle());
            // The header shows the parent comment for replies and the answer otherwise.
            if (mode == QuestionScreen.REPLIES)
                ((CommentsHeaderHolder) holder).bindComment(context, comment);
            else
                ((CommentsHeaderHolder) holder).bindAnswer(context, answer);
        } else if (holder instanceof CommentHolder) {
            // Specific mode has a single comment row, bound to the stored comment whatever its
            // position.
            if (mode == QuestionScreen.ANSWER_SPECIFIC_COMMENT) {
                ((CommentHolder) holder).setViewMode(mode);
                ((CommentHolder) holder).setGaEventCategory(getHeaderTitle());
                ((CommentHolder) holder).setGaEventLabel(getHeaderSubtitle() + ":cid=" + comment.getId());
                ((CommentHolder) holder).bindComment(context, comment);
            } else if (mode == QuestionScreen.ANSWER_ALL_COMMENTS) {
                // Comments start after the short answer and header, so position 2 is comments[0]
                // and its label carries pos=0.
                Comment comment = comments.get(position - 2);
                ((CommentHolder) holder).setViewMode(mode);
                ((CommentHolder) holder).setGaEventCategory(getHeaderTitle());
                ((CommentHolder) holder).setGaEventLabel(getHeaderSubtitle() + ":cid=" + comment.getId() + ":pos=" + (position - 2));
                ((CommentHolder) holder).bindComment(context, comment);
            } else if (mode == QuestionScreen.REPLIES) {
                ((CommentHolder) holder).setViewMode(mode);
                ((CommentHolder) holder).setGaEventCategory(getHeaderTitle());
                ((CommentHolder) holder).setGaEventLabel(position == 0 ? "aid=" + comment.getAnswerId() + ":cid=" + comment.getId() : "cid=" + comment.getId()
                        + ":rid=" + comments.get(position - 2).getId() + ":pos=" + (position - 1));
                ((CommentHolder) holder).bindComment(context, position == 0 ? comment : comments.get(position - 2));
            }
        } else if (holder instanceof CommentsFooterHolder) {
            ((CommentsFooterHolder) holder).setGaEventCategory(getHeaderTitle());
            ((CommentsFooterHolder) holder).setGaEventLabel(getHeaderSubtitle());
            ((CommentsFooterHolder) holder).bindAnswer(context, answer);
        } else if (holder instanceof NoCommentHolder) {
            ((NoCommentHolder) holder).setGaEventCategory(getHeaderTitle());
            ((NoCommentHolder) holder).setGaEventLabel(getHeaderSubtitle());
            // With no replies, the no-comment row is bound to the parent comment; in the answer
            // modes it gets the question and answer.
            if (mode == QuestionScreen.REPLIES)
                ((NoCommentHolder) holder).bindComment(context, comment);
            else
                ((NoCommentHolder) holder).bindAnswer(context, question, answer);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the five codes below, so each of its values reaches a
        // switch arm that assigns the holder; any other code would leave it null.
        BaseHolder holder = null;
        switch (viewType) {
            case viewTypeShortAnswer: {
                // Inflating with attachToRoot false leaves attaching the row view to the
                // RecyclerView.
                View view = inflater.inflate(R.layout.answer_short_header, parent, false);
                holder = new ShortAnswerHolder(view);
                break;
            }
            case viewTypeHeader: {
                View view = inflater.inflate(R.layout.qna_comments_header, parent, false);
                holder = new CommentsHeaderHolder(view);
                break;
            }
            case viewTypeComment: {
                View view = inflater.inflate(R.layout.qna_comment_layout, parent, false);
                holder = new CommentHolder(view);
                break;
            }
            case viewTypeFooter: {
                View view = inflater.inflate(R.layout.view_all_comments_footer, parent, false);
                holder = new CommentsFooterHolder(view);
                break;
            }
            case viewTypeNoComment: {
                View view = inflater.inflate(R.layout.qna_no_comment_layout, parent, false);
                holder = new NoCommentHolder(view);
                break;
            }
        }

        return holder;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
