/*
 * Binds the four views of a poll result row by id into the PollResultItemHolder fields, casting
 * each to its declared type, and reset nulls them all. A missing id makes findRequiredView fail
 * during inject, with the field description in its message.
 */
package com.calberen.holder.feed.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class PollResultItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PollResultItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vote_percent, "field 'votePercentText'");
    target.votePercentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vote_percent_progress, "field 'votePercentProgress'");
    target.votePercentProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.option_name, "field 'optionName'");
    target.optionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.poll_selected_img, "field 'pollSelectedImg'");
    target.pollSelectedImg = (ImageView) view;
  }

  /**
   * After reset, bind would dereference null fields, so inject must run again before the holder is
   * reused.
   */
  public static void reset(PollResultItemHolder target) {
    target.votePercentText = null;
    target.votePercentProgress = null;
    target.optionName = null;
    target.pollSelectedImg = null;
  }
}
