/*
 * Shows the confirmation dialog when the delete button is tapped, then logs a delete event. Its
 * fields are read by ConfirmDeleteListener, which starts the actual delete, and
 * CancelDeleteListener, which only closes the dialog.
 */
package com.calberen.holder.qna.comments;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Comment;

import java.util.HashMap;
import java.util.Map;

class DeleteClickListener implements View.OnClickListener {

    final CommentHolder holder;
    final Context context;
    final Comment comment;
    final boolean isReply;

    @Override
    public void onClick(View view) {
        // The dialog is cancelable, so back or an outside tap closes it without deleting.
        new AlertDialog.Builder(context)
                .setMessage(R.string.comment_del_confirmation_msg)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes,new ConfirmDeleteListener(this))
                .setNegativeButton(android.R.string.no,new CancelDeleteListener(this))
                .create()
                .show();
        // Analytics are logged on every tap, before any choice is made in the dialog. The action
        // is "reply_delete" or "comment_delete" by `isReply`, and any exception is swallowed.
        try{
            String action = isReply ? "reply_delete" : "comment_delete";
            AnalyticsHelper.sendEvent(holder.getGaEventCategory(), action, holder.getGaEventLabel(), 1L);
            Map<String, Object> props = new HashMap<>();
            props.put("action" , action );
            props.put("label" , holder.getGaEventLabel() );
            AnalyticsTracker.track2(holder.getGaEventCategory(), props);
        }catch(Exception ee){
        }
    }

    DeleteClickListener(CommentHolder holder, Context context, Comment comment, boolean isReply) {
        this.holder = holder;
        this.context = context;
        this.comment = comment;
        this.isReply = isReply;
    }
}
