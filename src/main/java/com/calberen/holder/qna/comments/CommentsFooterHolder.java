/*
 * Renders the footer under an answer's comment list. The button's font is set once in the
 * constructor. Each `bindAnswer` sets the button text and a click handler that opens the answer's
 * full comments screen and logs an analytics event. With a null answer the button keeps its
 * earlier text and handler.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Answer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class CommentsFooterHolder extends BaseHolder {
    @InjectView(R.id.view_all_comments_btn)
    TextView viewAllCommentsBtn;
    public CommentsFooterHolder(View itemView) {
        super(itemView);
        viewAllCommentsBtn.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * The answer is captured in the click handler, so the screen that opens uses the id of the
     * answer bound most recently.
     */
    public void bindAnswer(final Context context,final Answer answer) {
        if (answer != null) {
            viewAllCommentsBtn.setText(R.string.view_all_comment_text);
            viewAllCommentsBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens activity type 52 with the answer id appended to the answer
                            // comments path.
                            ActivityUtils.loadActivityByType(50 , "/app/answer/comments/"+answer.getId(), null, null, null, context);
                            // Analytics run after navigation has started, and any exception is
                            // swallowed so logging can't undo the navigation.
                            try{
                                AnalyticsHelper.sendEvent(getGaEventCategory(), "view_all_comments", getGaEventLabel() , 1L);
                                Map<String, Object> props = new HashMap<>();
                                props.put("action" , "view_all_comments" );
                                props.put("label"  , getGaEventLabel() );
                                AnalyticsTracker.track2(getGaEventCategory(), props);
                            }catch(Exception ee){
                            }
                        }
                    }
            );
        }
    }
}
