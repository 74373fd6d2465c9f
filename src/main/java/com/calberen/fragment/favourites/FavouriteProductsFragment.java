/*
 * Shows the user's favourite products in a RecyclerView with an item count and selection-based
 * removal. onCreateView binds the views and calls loadFavourites. If favourites are stored,
 * loadFavourites starts a PriceAlertLoadTask; if none are stored, it shows the empty state and
 * runs EmptyFavouritesTask. onAsyncTaskResult installs the full adapter and a SelectionManager
 * whose remove callback deletes the favourite, while onAsyncTaskDefaultResult shows a read-only
 * list with the touch handling taken off. The needsReload flag is set in onStop and cleared by
 * each load or a successful sign-in, and it decides whether onResume loads again.
 */
package com.calberen.fragment.favourites;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import selection.ItemTouchListener;
import selection.RecyclerTarget;
import selection.SelectionManager;

import app.analytics.AnalyticsHelper;
import app.event.bus.Produce;
import app.product.list.OverviewSpecListAdapter;
import app.ui.decoration.FeedDividerDecoration;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.event.favourite.FavouriteDataAvailableEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.favourite.FavouriteDefaultDataAvailableEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.fragment.product.list.BaseProductListAdapter;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;
import transition.SharedElementBundle;

import favourites.FavouriteApi;

import listtypes.ListSource;

import base.BaseFragment;

import ui.listener.ItemClickListener;

import util.callback.ItemMoveListener;

import tasks.EmptyFavouritesTask;
import tasks.PriceAlertLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageClickListener so that image taps in the full adapter reach onImageClick and
 * start a selection.
 */
public class FavouriteProductsFragment extends BaseFragment implements BaseProductListAdapter.ImageClickListener {
	/**
	 * Set only when the host activity implements ItemMoveListener; each count change is reported
	 * to it as (0, count).
	 */
	private ItemMoveListener itemCountListener = null;
	@InjectView(R.id.lv_favourites) RecyclerView lvFavourites;

	BaseProductListAdapter adapter;
	/**
	 * Empty after loadFavourites and replaced by onAsyncTaskResult; updateCount, row clicks and
	 * removal all read it, so it must exist before onResume.
	 */
	ArrayList<OverviewSpecProductDetail> favouriteProducts;
	SelectionManager<RecyclerTarget> selectionManager;
	private FeedDividerDecoration dividerDecoration;

	@InjectView(R.id.rl_zero_favourite) LinearLayout relativeLayoutZeroFavourite;
	@InjectView(R.id.tv_favourite_count) TextView tvCount;
	@InjectView(R.id.b_favourite_go_home) Button bHome;
	/**
	 * True before the first load and again after onStop; onResume reloads only while it is set.
	 */
	private boolean needsReload = true;
	private FavouriteApi favouriteManager;
	OverviewSpecListAdapter simpleAdapter;

	private void setupListView() {
		// The callbacks tie the selection to this list: removing an entry deletes the favourite,
		// selection changes refresh the count, and any position may be selected.
		selectionManager = new SelectionManager<>(new RecyclerTarget(lvFavourites), new SelectionManager.SelectionCallback<RecyclerTarget>() {
			@Override
			public void onRemove(RecyclerTarget t, int pos) {
				removeFavourite(pos);
			}

			@Override
			public void onUpdate() {
				updateCount();
			}

			@Override
			public void onSelect(RecyclerTarget t, int pos) {
				updateCount();
			}

			@Override
			public boolean canSelect(int pos) {
				return true;
			}
		});
		lvFavourites.setOnTouchListener(selectionManager);
		lvFavourites.addOnScrollListener(selectionManager.getScrollListener());

		// remove first so the click listener is never registered twice
		lvFavourites.removeOnItemTouchListener(itemClickListener);
		lvFavourites.addOnItemTouchListener(itemClickListener);
	}

	private void updateCount() {
		int size = favouriteProducts.size();

		// the item held by an active selection is not counted
		if (selectionManager != null && selectionManager.isActive() && size > 0) size--;
		// Example: with 3 favourites and an active selection, size is 2 and the text reads
		// "Favourites (2 Items)"; with 1 it reads "(1 Item)", and 0 falls back to the no-item
		// string.
		if (size > 1) {
			tvCount.setText("Favourites (" + size + " Items)");
		} else if (size == 1) {
			tvCount.setText("Favourites (" + size + " Item)");
		} else {
			tvCount.setText(R.string.favourites_no_item_title_text);
		}
		if (itemCountListener != null) itemCountListener.onItemCountChanged(0, size);
	}

	private void showEmptyState() {
		// Used both when no favourites are stored and when the last one is removed.
		String emptyText = getString(R.string.favourites_no_item_title_text);
		tvCount.setText(emptyText);
		if (itemCountListener != null) itemCountListener.onItemCountChanged(0, 0);
		new EmptyFavouritesTask((NMobFragmentActivity) getActivity()).execute();
	}

	private void loadFavourites() {
		// Cleared first so the onResume that follows onCreateView does not start a second load.
		needsReload = false;
		// Starts empty, so the count shows no items until onAsyncTaskResult supplies the loaded
		// products.
		favouriteProducts = new ArrayList<>();
		List<PriceAlertProduct> priceAlerts = getFavouriteManager().getFavourites();
		if (priceAlerts != null && priceAlerts.size() > 0) {
			// The stored favourites are handed to PriceAlertLoadTask on the shared thread pool;
			// the updateCount call below still sees the empty list.
			new PriceAlertLoadTask((NMobFragmentActivity) getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, priceAlerts);
			updateCount();
		} else {
			showEmptyState();
		}
	}

	@Override
	public void onImageClick(int pos) {
		// selectionManager exists only after onAsyncTaskResult has run, so image taps before then
		// are ignored.
		if (selectionManager != null) {
			selectionManager.select(pos);
		}
	}

	public void removeFavourite(int clickpos) {
		// The item is read before adapter.removeItem so its ids are still available for the
		// favourites store.
		OverviewSpecProductDetail orientalOverviewProduct = adapter.getItem(clickpos);
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		FavouriteApi productFavoriteManager = serviceLocator.get(FavouriteApi.class);
		productFavoriteManager.remove(orientalOverviewProduct.productId, orientalOverviewProduct.categoryId);

		Toast.makeText(NmobApplication.appContext, "Product removed from favourites", Toast.LENGTH_SHORT).show();

		// The stored favourite has already been removed by now; only the activity notice and the
		// list update are skipped when the activity is gone or finishing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			((NMobFragmentActivity) getActivity()).onFavouriteDataChanged(new FavouriteDataChangedEvent(4));
			adapter.removeItem(clickpos);
			updateCount();
			// favouriteProducts is the list the adapter was built from; once it reaches zero, the
			// empty state and its task run.
			if (favouriteProducts.size() <= 0) {
				showEmptyState();
			}
		}
	}

	/**
	 * Opens the product details for a tapped row unless that row is currently selected, in which
	 * case the tap does nothing here.
	 */
	private ItemTouchListener itemClickListener = new ItemTouchListener(getActivity(), new ItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				boolean isAlreadySelected = selectionManager.isSelected(postion);
				if (!isAlreadySelected) {
					OverviewSpecProductDetail orientalOverviewProduct = favouriteProducts.get(postion);
					Bundle b = null;
					// Shared-element transition data is built only on Lollipop and above; older
					// versions pass a null bundle.
					if (AppUtils.isLolipopAndAbove()) {
						b = new ProductListItemHolder(view, null, null).buildSharedElementBundle((NMobFragmentActivity) getActivity(), orientalOverviewProduct);
						ServiceLocator.getInstance().get(SharedElementBundle.class).put("dont_show_back_animation", true);
					}
					// Analytics failures are swallowed so they never stop the detail screen from
					// opening.
					try {
						AnalyticsHelper.sendEvent("view-detail-favourities", null, AnalyticsHelper.buildOverviewKey(orientalOverviewProduct), 1L);
					} catch (Exception ex) {
					}
					ActivityUtils.loadActivityByTypeWithAnimation(3, orientalOverviewProduct.endPoint, null, null, getActivity(), b);
				}
			}
		}
	);

	/**
	 * Undoes the touch hookups from setupListView so the read-only default list cannot be selected
	 * or clicked through this fragment.
	 */
	private void resetTouchListener() {
		lvFavourites.setOnTouchListener(null);
		lvFavourites.removeOnItemTouchListener(itemClickListener);
	}

	public FavouriteApi getFavouriteManager() {
		if (favouriteManager == null) {
			favouriteManager = ServiceLocator.getInstance().get(FavouriteApi.class);
		}
		return favouriteManager;
	}

	@Produce
	public void onAsyncTaskDefaultResult(FavouriteDefaultDataAvailableEvent result) {
		// The wrapper and its product list must both be non-null, otherwise the current list stays
		// as it is.
		if (result.favouriteResponseWrapper != null && result.favouriteResponseWrapper.getOverviewSpecProductDetails() != null) {
			simpleAdapter = new OverviewSpecListAdapter(getActivity(), R.layout.mobile_list_item, result.favouriteResponseWrapper.getOverviewSpecProductDetails(), null, null);

			simpleAdapter.hasFooter = false;
			simpleAdapter.enabled = false;
			simpleAdapter.setImageClickable(false);
			simpleAdapter.setShowRatings(true);
			simpleAdapter.setShowDetailOnClick(true);
			simpleAdapter.setNothingFoundData(ListSource.FAVOURITES);

			// The default list hides the top divider and skips the first item's divider, the
			// reverse of the full-list set-up.
			dividerDecoration.setTopDividerEnabled(false);
			dividerDecoration.setSkipFirstItem(true);
			lvFavourites.setAdapter(simpleAdapter);
			resetTouchListener();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ItemMoveListener) {
			itemCountListener = (ItemMoveListener) activity;
		}
	}

	@Produce
	public void onCompareDataEdit(CompareDataChangedEvent event) {
		// Only redraws the full list; adapter stays null until onAsyncTaskResult has run.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime.
		AppBus.getInstance().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.favourite_products_fragment, container, false);

		// Views must be injected before the layout manager and divider are attached and before
		// loadFavourites, which may write to tvCount.
		ButterKnife.inject(this, rootView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lvFavourites.setLayoutManager(layoutManager);
		dividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
		dividerDecoration.setSkipFirstItem(false);
		dividerDecoration.setDividerEnabled(true);
		lvFavourites.addItemDecoration(dividerDecoration);
		loadFavourites();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBus.getInstance().unregister(this);
	}

	@Produce
	public void onAsyncTaskResult(FavouriteDataAvailableEvent result) {
		if (result.favouriteResponseWrapper != null && result.favouriteResponseWrapper.getOverviewSpecProductDetails() != null) {
			// The list taken from the result is also the one passed to the adapter built below.
			favouriteProducts = result.favouriteResponseWrapper.getOverviewSpecProductDetails();
			updateCount();
			adapter = new BaseProductListAdapter(getActivity(), R.layout.mobile_list_item, favouriteProducts, null, null);
			adapter.hasFooter = false;
			adapter.enabled = false;
			// Image taps come back to onImageClick to start a selection, and detail-on-click is
			// turned off because itemClickListener handles row taps.
			adapter.setImageClickable(true);
			adapter.setShowRatings(true);
			adapter.setImageClickListener(this);
			adapter.setShowDetailOnClick(false);
			adapter.setUseItemListener(true);
			adapter.setNothingFoundData(ListSource.FAVOURITES);

			dividerDecoration.setTopDividerEnabled(true);
			dividerDecoration.setSkipFirstItem(false);
			lvFavourites.setAdapter(adapter);

			setupListView();
		}
	}

	@Produce
	public void onFavoritesListRefreshed(AlertListRefreshEvent event) {
		// Only the read-only default list is refreshed here.
		if (lvFavourites != null && simpleAdapter != null) {
			simpleAdapter.notifyDataSetChanged();
		}
	}

	@Produce
	public void onLoginSuccessfull(UserSignedInEvent loginApiResponse) {
		if (loginApiResponse != null && loginApiResponse.isSuccessfull()) {
			// A successful sign-in clears needsReload, so the next onResume does not reload.
			needsReload = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateCount();
		if (needsReload) {
			loadFavourites();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (selectionManager != null) {
			// Any pending selection is dropped, and a reload is scheduled for the next onResume.
			selectionManager.reset();
		}
		needsReload = true;
	}
}
