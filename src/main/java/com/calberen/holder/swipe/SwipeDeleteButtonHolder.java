/*
 * Drives the delete-and-undo overlay of a swipeable list row from a SwipeState. The constructor
 * binds the optional image and text views from the row, then applies fonts. After that, each
 * setState call shows or hides the two side images, the "deleted" label and the undo text for the
 * current swipe phase. Only in the SWIPED state does the undo text get a click listener, and that
 * listener is the one stored earlier by setUndoClickListener. Layouts lacking the delete label are
 * left untouched by both the font and state logic.
 */
package com.calberen.holder.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import app.swipe.SwipeState;

public class SwipeDeleteButtonHolder {

    @InjectView(R.id.swipe_img_left) @Optional
    ImageView leftImg;

    @InjectView(R.id.swipe_img_right) @Optional
    ImageView rightImg;

    @InjectView(R.id.undo_parent) @Optional
    LinearLayout undoParentLl;

    @InjectView(R.id.txt_delete) @Optional
    TextView deletedTv;

    @InjectView(R.id.txt_undo) @Optional
    TextView undoTv;

    /**
     * Stored only here and attached to undoTv on the next setState(SWIPED). Changing it while
     * already swiped has no effect until setState runs again.
     */
    private View.OnClickListener undoClickListener;

    View itemView;

    /**
     * Injection must run before applyFonts, because applyFonts reads deletedTv. Without that order
     * every font call would be skipped.
     */
    public SwipeDeleteButtonHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        this.itemView = itemView;
        applyFonts();
    }

    /**
     * Presence of deletedTv is taken as the sign that this row layout carries the undo views too,
     * so undoTv is styled under the same check.
     */
    private void applyFonts() {
        if(deletedTv!=null) {
            deletedTv.setTypeface(FontUtils.getRobotoMediumFont());
            undoTv.setTypeface(FontUtils.getRobotoBoldFont());
        }
    }

    /**
     * Does nothing for a null state or a layout without deletedTv. Example: SWIPING_LEFT hides the
     * left image and both texts and keeps only the right image visible.
     */
    public void setState(SwipeState swipeState) {
        if(deletedTv!=null && swipeState!=null) {
            // Clears any listener from an earlier SWIPED call so undo is clickable only in the
            // SWIPED branch below.
            undoTv.setOnClickListener(null);
            switch (swipeState) {
                case INITIAL:
                    undoTv.setVisibility(View.GONE);
                    deletedTv.setVisibility(View.GONE);
                    leftImg.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    break;
                case SWIPING_LEFT:
                    undoTv.setVisibility(View.GONE);
                    deletedTv.setVisibility(View.GONE);
                    leftImg.setVisibility(View.GONE);
                    rightImg.setVisibility(View.VISIBLE);
                    break;
                case SWIPING_RIGHT:
                    undoTv.setVisibility(View.GONE);
                    deletedTv.setVisibility(View.GONE);
                    leftImg.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.GONE);
                    break;
                case SWIPED:
                    undoTv.setVisibility(View.VISIBLE);
                    deletedTv.setVisibility(View.VISIBLE);
                    leftImg.setVisibility(View.GONE);
                    rightImg.setVisibility(View.GONE);
                    // Reads the field at call time, so setUndoClickListener must be called before
                    // this state is applied.
                    undoTv.setOnClickListener(undoClickListener);
                    break;
            }
        }
    }

    public void setUndoClickListener (View.OnClickListener undoClickListener) {
        this.undoClickListener = undoClickListener;
    }

}
