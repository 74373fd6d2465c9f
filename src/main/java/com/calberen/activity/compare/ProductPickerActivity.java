/*
 * Lets the user pick one product, either from suggestions loaded for a category or from typed
 * search results, and reports the choice over the app bus before closing. Intent extras set the
 * category, up to four product ids to exclude and a request type; a category above zero starts
 * CompareSuggestionsTask. Suggestion events and search events both refill the same list that backs
 * the adapter, and the title's visibility records which source is on screen. finishWithResult
 * turns the pick, or null on back, into either a CompareProductSelectedEvent or a
 * ProductPickerResultAvailableEvent.
 */
package com.calberen.activity.compare;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.ProductPickerResultAvailableEvent;
import com.calberen.event.ProductSearchResultsAvailableEvent;
import com.calberen.event.compare.CompareProductSelectedEvent;
import com.calberen.event.compare.CompareSuggestionsAvailableEvent;
import com.calberen.response.compare.CompareSuggestedItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.FontUtils;

import app.event.bus.Subscribe;

import app.listing.ProductSearchWatcher;

import compare.CompareSuggestionsTask;

import compare3.ProductSuggestionAdapter;

import java.util.ArrayList;

public class ProductPickerActivity extends NMobFragmentActivity
{
	/**
	 * viewId, catId and requestCode are read from the intent and echoed back unchanged in the
	 * ProductPickerResultAvailableEvent, so the receiver can match the result to its request.
	 */
	public int viewId = 0;
	public long catId = 0;
	public int requestCode = 0;
	AutoCompleteTextView searchInput;
	ImageView cancelButton;
	ProductSearchWatcher searchWatcher;
	@InjectView(R.id.lv_pick_location)
	ListView lvProductSuggestions;
	@InjectView(R.id.product_suggestions_title_text)
	TextView productSuggestionTitleText;
	ProductSuggestionAdapter suggestionAdapter;
	ArrayList<BasicProductDetail> suggestions = new ArrayList<BasicProductDetail>();
	/**
	 * Ids of products already chosen, with 0 meaning unset. Both result handlers drop any product
	 * whose id equals one of these four, so a product with id 0 is dropped as well.
	 */
	int productIdOne = 0;
	int productIdTwo = 0;
	int productIdThree = 0;
	int productIdFour = 0;
	private int requestType;


	@Override
	protected int getLayoutResId()
	{
		return R.layout.product_picker;
	}

	@Override
	protected int getTitleResId()
	{
		return R.string.PickYourProduct;
	}

	private void hideKeyboard()
	{
		// Does nothing before onCreate has set searchInput.
		if(searchInput != null)
		{
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void finishWithResult(BasicProductDetail productDetail)
	{
		// Request types 1 and 2 post a CompareProductSelectedEvent, and type 2 also carries the
		// replace_product_id extra. A null product falls through to the else branch whatever the
		// type, so backing out always posts a ProductPickerResultAvailableEvent with a null
		// product.
		if (requestType == 1 && productDetail != null)
		{
			final CompareProductSelectedEvent compareProductSelectedEvent = new CompareProductSelectedEvent();
			compareProductSelectedEvent.setRequestType(requestType);
			compareProductSelectedEvent.setCategoryId(productDetail.categoryId);
			compareProductSelectedEvent.setSelectedProduct(productDetail);
			AppBus.getInstance().post(compareProductSelectedEvent);
		}
		else if (requestType == 2 && productDetail != null)
		{
			final CompareProductSelectedEvent compareProductSelectedEvent = new CompareProductSelectedEvent();
			compareProductSelectedEvent.setRequestType(requestType);
			compareProductSelectedEvent.setCategoryId(productDetail.categoryId);
			compareProductSelectedEvent.setProductId(getIntent().getIntExtra("replace_product_id", 0));
			compareProductSelectedEvent.setSelectedProduct(productDetail);
			AppBus.getInstance().post(compareProductSelectedEvent);
		}
		else
		{
			final ProductPickerResultAvailableEvent productPickerResultAvailableEvent = new ProductPickerResultAvailableEvent(
					productDetail);
			productPickerResultAvailableEvent.setViewId(viewId);
			productPickerResultAvailableEvent.setCatId(catId);
			productPickerResultAvailableEvent.setRequestCode(requestCode);
			// A visible title means the list currently holds category suggestions rather than
			// search results.
			productPickerResultAvailableEvent.setSuggestion(productSuggestionTitleText.getVisibility() == View.VISIBLE);
			AppBus.getInstance().post(productPickerResultAvailableEvent);
		}
		finish();
	}

	public void readIntentExtras()
	{
		if(this.getIntent().getExtras() != null)
		{
			viewId = getIntent().getIntExtra("viewId", 0);
			catId = getIntent().getLongExtra("catId", 0);
			requestCode = getIntent().getIntExtra("requestCode", 0);

			// Only positive ids are sent to the task as exclusions: productIdOne 101 with
			// productIdTwo 0 gives a list of just 101.
			ArrayList<Integer> excludedProductIDs = new ArrayList<Integer>();
			if(getIntent().hasExtra("productIdOne"))
			{
				productIdOne = getIntent().getIntExtra("productIdOne", 0);
				if(productIdOne > 0)
				{
					excludedProductIDs.add(productIdOne);
				}
			}

			if(getIntent().hasExtra("productIdTwo"))
			{
				productIdTwo = getIntent().getIntExtra("productIdTwo", 0);
				if(productIdTwo > 0)
				{
					excludedProductIDs.add(productIdTwo);
				}
			}

			if(getIntent().hasExtra("productIdThree"))
			{
				productIdThree = getIntent().getIntExtra("productIdThree", 0);
				if(productIdThree > 0)
				{
					excludedProductIDs.add(productIdThree);
				}
			}
			if(getIntent().hasExtra("productIdFour"))
			{
				productIdFour = getIntent().getIntExtra("productIdFour", 0);
				if(productIdFour > 0)
				{
					excludedProductIDs.add(productIdFour);
				}
			}

			// requestType stays 0 without this extra, which selects the
			// ProductPickerResultAvailableEvent path.
			if(getIntent().hasExtra("request_type"))
			{
				requestType = getIntent().getIntExtra("request_type", 0);
			}

			// No suggestions are requested when catId is missing or 0, and without any extras none
			// of these fields change.
			if(catId > 0)
			{
				new CompareSuggestionsTask(this, Long.toString(catId), excludedProductIDs).execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		readIntentExtras();

		productSuggestionTitleText.setTypeface(FontUtils.getRobotoMediumFont());

		View actionbarView = createSearchBarView();
		searchInput = (AutoCompleteTextView)actionbarView.findViewById(R.id.auto_complete_tv);
		searchInput.setTypeface(FontUtils.getRobotoRegularFont());
		cancelButton = (ImageView)actionbarView.findViewById(R.id.cancel_btn);


		getSupportActionBar().setDisplayOptions(20);
		getSupportActionBar().setCustomView(actionbarView);
		Toolbar.LayoutParams layout = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
		actionbarView.setLayoutParams(layout);


		// The watcher is given the category and the clear button, and it receives each text change
		// of the search field.
		searchWatcher = new ProductSearchWatcher(this,catId);
		searchWatcher.setClearButton(cancelButton);
		searchInput.addTextChangedListener(searchWatcher);

		suggestionAdapter = new ProductSuggestionAdapter(this, R.layout.city_suggestion_item, suggestions);
		lvProductSuggestions.setAdapter(suggestionAdapter);

		lvProductSuggestions.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// The position indexes suggestions directly, since that list is the adapter's
				// backing data.
				finishWithResult(suggestions.get(i));
			}
		});

		lvProductSuggestions.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i)
			{
				// Any scroll state change hides the soft keyboard.
				hideKeyboard();
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i2, int i3)
			{

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Clearing the text goes through the text watcher like any other edit.
				searchInput.setText("");
			}
		});

		// Keeps the navigation drawer locked closed on this screen.
		getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		AppBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AppBus.getInstance().unregister(this);
	}

	@Subscribe
	public void onAlternativesPresent(CompareSuggestionsAvailableEvent compareSuggestionsAvailableEvent)
	{
		// Acts only if products or suggestions are non-empty; otherwise the list is left as it
		// was.
		if (compareSuggestionsAvailableEvent != null
				&& compareSuggestionsAvailableEvent.compareSuggestionsResponse != null
				&& (
				(compareSuggestionsAvailableEvent.compareSuggestionsResponse.products != null && compareSuggestionsAvailableEvent.compareSuggestionsResponse.products.size() > 0)
				|| (compareSuggestionsAvailableEvent.compareSuggestionsResponse.suggestions != null && compareSuggestionsAvailableEvent.compareSuggestionsResponse.suggestions.size() > 0)
				))
		{
			suggestions.clear();

			if (productSuggestionTitleText != null)
			{
				productSuggestionTitleText.setVisibility(View.VISIBLE);
			}

			// Products take priority. The suggestions list is used only when there are no
			// products, and its items are converted without the exclusion filter.
			if (compareSuggestionsAvailableEvent.compareSuggestionsResponse.products != null &&
					compareSuggestionsAvailableEvent.compareSuggestionsResponse.products.size()>0)
			{
				for(BasicProductDetail suggestion : compareSuggestionsAvailableEvent.compareSuggestionsResponse.products)
				{
					if(suggestion.getProductId()!=productIdOne && suggestion.getProductId()!=productIdTwo &&
							suggestion.getProductId()!=productIdThree && suggestion.getProductId()!=productIdFour) {
						suggestions.add(suggestion);
					}
				}
			}
			else
			{
				if(compareSuggestionsAvailableEvent.compareSuggestionsResponse.suggestions != null &&
						compareSuggestionsAvailableEvent.compareSuggestionsResponse.suggestions.size()>0)
				{
					for (CompareSuggestedItem suggestion : compareSuggestionsAvailableEvent.compareSuggestionsResponse.suggestions)
					{
						suggestions.add(new BasicProductDetail(suggestion));
					}
				}
			}

			suggestionAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe
	public void onAsyncTaskResult(ProductSearchResultsAvailableEvent productSearchResultsAvailableEvent)
	{
		// Empty or missing search results leave the current list, including any suggestions,
		// untouched.
		if(productSearchResultsAvailableEvent != null && productSearchResultsAvailableEvent.basicProductDetailList != null && productSearchResultsAvailableEvent.basicProductDetailList.size() > 0)
		{
			suggestions.clear();

			if (productSuggestionTitleText != null)
			{
				// Hiding the title marks the list as search results for the flag sent in
				// finishWithResult.
				productSuggestionTitleText.setVisibility(View.GONE);
			}
			for(BasicProductDetail suggestion : productSearchResultsAvailableEvent.basicProductDetailList)
			{
				if(suggestion.getProductId()!=productIdOne && suggestion.getProductId()!=productIdTwo &&
						suggestion.getProductId()!=productIdThree && suggestion.getProductId()!=productIdFour) {
					suggestions.add(suggestion);
				}
			}
			suggestionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Posts the null result after the base back handling; finishWithResult decides which event
		// that produces.
		finishWithResult(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Adds no items and skips the base implementation, so whatever that implementation would
		// add is not added here.
		return true;
	}

	private View createSearchBarView()
	{
		// Inflated without a parent; onCreate sets its Toolbar layout params after installing it
		// as the custom view.
		return getLayoutInflater().inflate(R.layout.action_bar_picker_search_bar, null, false);
	}
}
