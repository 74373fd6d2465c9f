/*
 * Handles the "yes" button of the delete confirmation dialog by dismissing it, starting the delete
 * task and posting a deletion event.
 */
package com.calberen.holder.qna.comments;

import android.content.DialogInterface;

import qna3.CommentDeleteTask;

import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.utils.NMobThreadPool;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task runs on the shared thread pool. The event is posted right away without waiting
        // for the task's result, so listeners can drop the comment from view immediately.
        new CommentDeleteTask(this.parent.context, this.parent.comment).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        AppBus.getInstance().post(new CommentDeletedEvent(this.parent.comment));
    }

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }
}
