/*
 * Turns each edit in a product search field into an autosuggest request. onTextChanged shows or
 * hides an optional clear button by text length, then starts an AutoSuggestTask with the current
 * text and category id on the shared thread pool. The clear button is attached through
 * setClearButton; until then only the request runs.
 */
package app.listing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.utils.NMobThreadPool;

import task.async.AutoSuggestTask;

public class ProductSearchWatcher implements TextWatcher {
	private ProductPickerActivity activity;
	private long categoryId;
	private View clearButton;

	public ProductSearchWatcher(ProductPickerActivity activity, long categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Empty text hides the button with INVISIBLE, which keeps its layout space.
		if (s != null && clearButton != null)
			clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		// A request starts on every change, including when the text becomes empty. The category id
		// is sent as decimal text, so 42 becomes "42".
		AutoSuggestTask t = new AutoSuggestTask(s.toString(), "" + categoryId);
		t.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
	}

	public void setClearButton(View clearButton) {
		this.clearButton = clearButton;
	}

}
