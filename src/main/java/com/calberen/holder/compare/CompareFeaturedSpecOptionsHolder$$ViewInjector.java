/*
 * Looks up the title, summary and progress bar of a featured spec option by ID in the given source
 * and assigns them, with casts, to a CompareFeaturedSpecOptionsHolder. Each lookup fails if its
 * view is absent, and reset nulls the three fields so the holder releases the views.
 */
package com.calberen.holder.compare;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareFeaturedSpecOptionsHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompareFeaturedSpecOptionsHolder target, Object source) {
    target.specGroupTitle = (TextView) finder.findRequiredView(source, R.id.spec_group_option_title, "field 'specGroupTitle'");
    target.specGroupSummary = (TextView) finder.findRequiredView(source, R.id.spec_group_option_summary, "field 'specGroupSummary'");
    target.specGroupProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.spec_group_option_progress, "field 'specGroupProgressBar'");
  }

  public static void reset(CompareFeaturedSpecOptionsHolder target) {
    target.specGroupTitle = null;
    target.specGroupSummary = null;
    target.specGroupProgressBar = null;
  }
}
