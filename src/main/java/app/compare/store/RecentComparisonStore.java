/*
 * Keeps the user's recent comparisons in a deque of at most 10 items, with the oldest at the head
 * and the newest at the tail. addRecent first drops stored comparisons whose products all lie
 * within the new selection. It then either moves a stored comparison that covers the whole
 * selection to the tail, or appends a new item and evicts the head when the deque is full.
 * register subscribes to the app bus and starts a task whose SavedComparisonsAvailableEvent
 * replaces the deque. Each change posts SavedComparisonsChangedEvent, and saveRecent and
 * getSavedResponse share one storage key.
 */
package app.compare.store;

import compare.SavedComparisonsRefreshTask;
import compare.SavedComparisonsTask;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsAvailableEvent;
import com.calberen.event.compare.SavedComparisonsChangedEvent;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.compare.saved.RecentComparisonResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.JsonStorageManager;

import app.alert.AlertManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.event.bus.Subscribe;

public class RecentComparisonStore implements AlertManager {
    /**
     * Capacity checked in addRecent; the constructor sets it to 10.
     */
    private int maxItems;
    private ArrayDeque<RecentComparisionItem> recentItems = new ArrayDeque<>();


    public RecentComparisonStore() {
        maxItems = 10;
    }


    /**
     * Products are compared as "categoryId:productId" strings. Scanning oldest to newest, it finds
     * the first stored item whose products include every selected one, moves it to the tail and
     * returns true. It iterates a copy so the deque can change inside the loop.
     */
    private boolean promoteExisting(List<BasicProductDetail> products) {
        if (AppCollectionUtils.isNotEmpty(products) && AppCollectionUtils.isNotEmpty(recentItems)) {
            Set<String> selectedIds = new LinkedHashSet<>();
            for (BasicProductDetail basicProductDetail : products) {
                if (basicProductDetail != null) {
                    selectedIds.add(basicProductDetail.categoryId +":" + basicProductDetail.getProductId());
                }
            }
            Set<String> productIds = new LinkedHashSet<>();
            for (RecentComparisionItem recentComparisionItem : new ArrayList<>(recentItems)) {
                productIds.clear();
                if (recentComparisionItem != null && AppCollectionUtils.isNotEmpty(recentComparisionItem.getBasicProductDetails())) {
                    for (BasicProductDetail basicProductDetail : recentComparisionItem.getBasicProductDetails()) {
                        if (basicProductDetail != null) {
                            productIds.add(basicProductDetail.categoryId +":" + basicProductDetail.getProductId());
                        }
                    }
                    if (productIds.containsAll(selectedIds) ) {
                        // remove and add
                        recentItems.remove(recentComparisionItem);
                        recentItems.add(recentComparisionItem);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes every stored item whose products all lie within the selection, including equal sets.
     * For example, selecting A,B removes {A} and {A,B} but keeps {A,B,C}.
     */
    private void removeSubsumed(List<BasicProductDetail> products) {
        if (AppCollectionUtils.isNotEmpty(products) && AppCollectionUtils.isNotEmpty(recentItems)) {
            Set<String> selectedIds = new LinkedHashSet<>();
            for (BasicProductDetail basicProductDetail : products) {
                if (basicProductDetail != null) {
                    selectedIds.add(basicProductDetail.categoryId +":" + basicProductDetail.getProductId());
                }
            }
            Set<String> productIds = new LinkedHashSet<>();
            for (RecentComparisionItem recentComparisionItem : new ArrayList<>(recentItems)) {
                productIds.clear();
                if (recentComparisionItem != null && AppCollectionUtils.isNotEmpty(recentComparisionItem.getBasicProductDetails())) {
                    for (BasicProductDetail basicProductDetail : recentComparisionItem.getBasicProductDetails()) {
                        if (basicProductDetail != null) {
                            productIds.add(basicProductDetail.categoryId +":" + basicProductDetail.getProductId());
                        }
                    }
                    if (selectedIds.containsAll(productIds) ) {
                        recentItems.remove(recentComparisionItem);
                    }
                }
            }
        }
    }

    public RecentComparisonResponse getSavedResponse() {
        return JsonStorageManager.getInstance().getDetail(RecentComparisonResponse.class, "saved_comparisons");
    }

    /**
     * Returns a copy in reverse deque order, so the newest comparison comes first.
     */
    public ArrayList<RecentComparisionItem> getRecentItems() {
        ArrayList<RecentComparisionItem> recentItemList = new ArrayList<RecentComparisionItem>();
        for (RecentComparisionItem recentItem : recentItems) {
            recentItemList.add(recentItem);
        }
        Collections.reverse(recentItemList);
        return recentItemList;
    }

    /**
     * Registers before starting the load task, so this object is already subscribed when the
     * task's result event is posted.
     */
    public void register() {
        AppBus.getInstance().register(this);
        new SavedComparisonsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void addRecent(List<BasicProductDetail> products) {
        if (AppCollectionUtils.isNotEmpty(products)) {
            removeSubsumed(products);
            // removeSubsumed has already dropped equal and smaller sets, so only a strict superset
            // can be promoted here. For example, with {A,B,C} stored, selecting A,B promotes it
            // and adds no new item.
            if (!promoteExisting(products)) {
                // At capacity, pop removes the head, which is the oldest comparison.
                if (recentItems.size() >= maxItems) {
                    recentItems.pop();
                }
                RecentComparisionItem recentItem = new RecentComparisionItem(products);
                recentItems.add(recentItem);
            }
            postChangedEvent();
            new SavedComparisonsRefreshTask(true).execute(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void saveRecent() {
        JsonStorageManager jsonStorageManager = JsonStorageManager.getInstance();
        ArrayList<RecentComparisionItem> recentItemList = new ArrayList<RecentComparisionItem>();
        // Stored in deque order, oldest first, which is the reverse of getRecentItems.
        for (RecentComparisionItem recentItem : recentItems) {
            recentItemList.add(recentItem);
        }
        RecentComparisonResponse saved = new RecentComparisonResponse(recentItemList);
        jsonStorageManager.saveDetail(RecentComparisonResponse.class, saved, "saved_comparisons");
    }


    @Subscribe
    public void onSavedComparisonsResultsReceived(SavedComparisonsAvailableEvent savedComparisonsAvailableEvent) {
        // A null or empty loaded list leaves the current items as they are; otherwise the loaded
        // items replace them in the order received.
        if (savedComparisonsAvailableEvent != null
                && savedComparisonsAvailableEvent.getRecentComparisonResponse() != null
                && savedComparisonsAvailableEvent.getRecentComparisonResponse().getRecentComparisionItems() != null
                && savedComparisonsAvailableEvent.getRecentComparisonResponse().getRecentComparisionItems().size()>0) {
            recentItems.clear();
            for (RecentComparisionItem recentItem : savedComparisonsAvailableEvent.getRecentComparisonResponse().getRecentComparisionItems()) {
                recentItems.add(recentItem);
            }
            postChangedEvent();
        }
    }

    private void postChangedEvent() {
        AppBus.getInstance().post(new SavedComparisonsChangedEvent());
    }

}
