/*
 * Shows one poll option's share of the vote as a percentage label and a progress bar. It marks the
 * winning option with a separate progress drawable and the current user's choice with an icon. The
 * constructor injects the views and sets fonts; bind is then called for each option with the
 * poll's total vote count.
 */
package com.calberen.holder.feed.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.PollOption;
import com.calberen.utils.FontUtils;

/**
 * Holder for Poll Item in Poll Result
 */
public class PollResultItemHolder {
	@InjectView(R.id.vote_percent)
	TextView votePercentText;
	@InjectView(R.id.vote_percent_progress)
	ProgressBar votePercentProgress;
	@InjectView(R.id.option_name)
	TextView optionName;
	@InjectView(R.id.poll_selected_img)
	ImageView pollSelectedImg;

	public PollResultItemHolder(View rootView) {
		ButterKnife.inject(this, rootView);
		
		setupTypefaces();
	}

	private void setupTypefaces() {
		votePercentText.setTypeface(FontUtils.getRobotoRegularFont());
		optionName.setTypeface(FontUtils.getRobotoRegularFont());
	}

	/**
	 * A total of zero or less is treated as 1, which avoids dividing by zero. An option the
	 * current user picked that still has 0 votes is counted as 1, and that change is written back
	 * into the option. Integer division truncates, so 1 vote of 3 gives 33%.
	 */
	public void bind(PollOption option, int totalPolls, boolean isCurrentUserSelected, boolean isWinning) {
		if (option != null) {
			totalPolls = totalPolls > 0 ? totalPolls : 1;
			
			if(isCurrentUserSelected && option.getPolls() == 0) {
				option.setPolls(1);
			}
			int votePercent = option.getPolls() * 100 / totalPolls;
			votePercentText.setText(votePercent + "%");
			votePercentProgress.setProgress(votePercent);
			optionName.setText(option.getOptionText());
			
			if(isWinning) {
				votePercentProgress.setProgressDrawable(NmobApplication.instance.getResources().getDrawable(R.drawable.poll_winning_progress_bar));			
			} else {
				votePercentProgress.setProgressDrawable(NmobApplication.instance.getResources().getDrawable(R.drawable.poll_other_progress_bar));
			}
			
			if(isCurrentUserSelected){
				pollSelectedImg.setVisibility(View.VISIBLE);
			} else {
				pollSelectedImg.setVisibility(View.GONE);
			}
		}
	}
}
