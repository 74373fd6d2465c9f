/*
 * Maps a score to one of seven ScoreRating bands and, from that band, to a color, a label string
 * or a progress-bar drawable; the bind methods apply these to views. Scores outside 1–100 get no
 * band, so callers see 0, null or a hidden bar. The class also converts dp to pixels and enlarges
 * a view's touch target through its parent.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calberen.NmobApplication;
import com.calberen.R;

public class ScoreUtils {
	/**
	 * Scales by densityDpi over the 160 dpi baseline; for example, 7 dp on a 480 dpi screen gives
	 * 7 × 3 = 21 px.
	 */
	public static float dpToPx(float dp, Context ctx) {
		float px = dp
				* (ctx.getResources().getDisplayMetrics().densityDpi / 160f);
		return px;
	}

	public enum ScoreRating {
		BEST_IN_CLASS, EXCELLENT, VERY_GOOD, GOOD, AVERAGE, BELOW_AVERAGE, POOR
	}

	public static int getScoreColor(Context ctx, int score) {
		// Stays 0 when the score has no band, for example 0 or 101.
		int res = 0;
		ScoreRating scoreRating = getScoreRating(score);
		if (scoreRating != null) {
			switch (scoreRating) {
			case BEST_IN_CLASS:
				res = ctx.getResources().getColor(R.color.spec_score_best_in_class);
				break;
			case EXCELLENT:
				res = ctx.getResources().getColor(R.color.spec_score_excellent);
				break;
			case GOOD:
				res = ctx.getResources().getColor(R.color.spec_score_good);
				break;
			case VERY_GOOD:
				res = ctx.getResources().getColor(R.color.spec_score_very_good);
				break;
			case AVERAGE:
				res = ctx.getResources().getColor(R.color.spec_score_average);
				break;
			case BELOW_AVERAGE:
				res = ctx.getResources().getColor(R.color.spec_score_below_avg);
				break;
			case POOR:
				res = ctx.getResources().getColor(R.color.spec_score_poor);
				break;
			}
		}
		return res;
	}

	/**
	 * Bands are contiguous: 96–100, 88–95, 71–87, 56–70, 41–55, 31–40 and 1–30, so 88 is EXCELLENT
	 * and 87 is VERY_GOOD. Any other value, including 0 and negatives, returns null.
	 */
	public static ScoreRating getScoreRating(int score) {
		ScoreRating scoreRating = null;
		if (score >= 96 && score <= 100) {
			scoreRating = ScoreRating.BEST_IN_CLASS;
		} else if (score >= 88 && score < 96) {
			scoreRating = ScoreRating.EXCELLENT;
		} else if (score >= 71 && score < 88) {
			scoreRating = ScoreRating.VERY_GOOD;
		} else if (score >= 56 && score < 71) {
			scoreRating = ScoreRating.GOOD;
		} else if (score >= 41 && score < 56) {
			scoreRating = ScoreRating.AVERAGE;
		}else if (score >= 31 && score < 41) {
			scoreRating = ScoreRating.BELOW_AVERAGE;
		}else if (score >= 1 && score < 31) {
			scoreRating = ScoreRating.POOR;
		}
		return scoreRating;
	}

	public static String getScoreText(int score, Context ctx) {
		// Stays null for unbanded scores, which bindScoreText checks before touching its view.
		String scoreText = null;
		ScoreRating scoreRating = getScoreRating(score);
		if (scoreRating != null) {
			switch (scoreRating) {
			case BEST_IN_CLASS:
				scoreText = ctx.getResources().getString(R.string.spec_score_best_in_class);
				break;
			case EXCELLENT:
				scoreText = ctx.getResources().getString(R.string.spec_score_excellent);
				break;
			case GOOD:
				scoreText =ctx.getResources().getString(R.string.spec_score_good);
				break;
			case VERY_GOOD:
				scoreText = ctx.getResources().getString(R.string.spec_score_very_good);
				break;
			case AVERAGE:
				scoreText =  ctx.getResources().getString(R.string.spec_score_average);
				break;
			case BELOW_AVERAGE:
				scoreText = ctx.getResources().getString(R.string.spec_score_below_avg);
				break;
			case POOR:
				scoreText =  ctx.getResources().getString(R.string.spec_score_poor);
				break;
			}
		}
		return scoreText;
	}

	public static void expandTouchArea(final View bigView, int dp) {
		if (bigView != null && bigView.getParent() != null) {
			// For example, 10 dp at 320 dpi widens each side of the hit rect by 20 px.
			final int expandPx = (int) dpToPx(dp, NmobApplication.appContext);
			// A parent holds a single TouchDelegate, so expanding a second child of the same
			// parent replaces the first child's delegate.
			final View parent = (View) bigView.getParent();
			// Posting defers getHitRect to a later turn of the parent's message queue, by which
			// point layout has usually given the view its bounds.
			parent.post(new Runnable() {

				@Override
				public void run() {
					final Rect rect = new Rect();
					bigView.getHitRect(rect);
					// increase new rect to cover padding not covered by the hit
					// rect
					rect.top -= expandPx;
					rect.bottom += expandPx;
					rect.left -= expandPx;
					rect.right += expandPx;
					// set bigView as the delegate view so it receives the events of the enlarged area
					parent.setTouchDelegate(new TouchDelegate(rect, bigView));
				}
			});
		}
	}

	public static void bindScoreBar(int score, ProgressBar score_bar, Context ctx) {
		// -1 marks an unbanded score, which hides the bar as INVISIBLE so it keeps its layout
		// space.
		int progressDrawableId = -1;
		ScoreRating scoreRating = getScoreRating(score);
		if (scoreRating != null) {
			switch (scoreRating) {
			case BEST_IN_CLASS:
				progressDrawableId = R.drawable.progress_bar_best;
				break;
			case EXCELLENT:
				progressDrawableId = R.drawable.progress_bar_outstanding;
				break;
			case GOOD:
				progressDrawableId = R.drawable.progress_bar_good;
				break;
			case VERY_GOOD:
				progressDrawableId = R.drawable.progress_bar_very_good;
				break;
			case AVERAGE:
				progressDrawableId = R.drawable.progress_bar_average;
				break;
			case BELOW_AVERAGE:
				progressDrawableId = R.drawable.progress_bar_basic;
				break;
			case POOR:
				progressDrawableId = R.drawable.progress_bar_poor;
				break;
			}
		}
		if(progressDrawableId != -1){
			score_bar.setVisibility(View.VISIBLE);
			score_bar.setProgressDrawable(ctx.getResources().getDrawable(progressDrawableId));
			// Progress is the raw score; for example, 75 fills 75 units of the bar's maximum.
			score_bar.setProgress(score);
		}else{
			score_bar.setVisibility(View.INVISIBLE);
		}
	}
	
	public static void bindScoreText(int score, TextView score_text,Context ctx) {
		String scoreText = getScoreText(score,ctx);
		// For unbanded scores the TextView is neither hidden nor cleared, unlike bindScoreBar,
		// which hides its bar.
		if (scoreText!=null) {
			score_text.setVisibility(View.VISIBLE);
			score_text.setText(scoreText);
		}
		
		
	}

}
