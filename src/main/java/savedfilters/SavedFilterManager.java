/*
 * Keeps the user's saved filters and recently searched filters in memory, loads and saves them as
 * local JSON, and tells other parts of the app about changes. Saved filters live in two structures
 * that have to stay in step: a map keyed by lower-cased name for lookups and a deque that keeps
 * them in order, newest last. start() registers on the event bus and runs the loading tasks, and
 * the two @Subscribe handlers replace the in-memory state with what arrives. Adds, deletes and
 * renames update both structures and then start a change task. The save methods write to the same
 * storage keys the load methods read.
 */
package savedfilters;

import android.os.AsyncTask;

import app.event.bus.Subscribe;
import app.catalog.filter.SearchFilter;
import app.filter2.ClearFiltersTask;
import app.filter2.SavedFiltersChangeTask;
import app.filter2.SavedFiltersTask;
import app.filter2.SearchedFiltersTask;

import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersAvailaleEvent;
import com.calberen.event.catalog.SavedSearchNameChangedEvent;
import com.calberen.event.catalog.SearchedFiltersAvailaleEvent;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.saved.SavedFilterResponse;
import com.calberen.response.catalog.saved.SavedSearchNameChangedResponse;
import com.calberen.response.catalog.searched.SearchedFilterResponse;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.Utils;

import app.alert.AlertManager;
import services.ServiceLocator;
import favourites.FavouriteApi;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SavedFilterManager implements AlertManager {

    /**
     * Keys are lower-cased names, so lookups, availability checks and deletes ignore case, while
     * each SavedFilter keeps its name as typed.
     */
    private HashMap<String, SavedFilter> filtersByName = new HashMap<>();
    /**
     * Keyed by the position given to addSearchedFilter; only positions of 1 or more get stored.
     */
    private HashMap<Integer, SavedFilter> searchedFilters = new HashMap<>();

    /**
     * Holds the same objects as filtersByName, oldest first; removals go by object identity.
     */
    private ArrayDeque<SavedFilter> orderedFilters = new ArrayDeque<>();

    public interface SavedFilterCallback {
        void onFilterName(String category);
    }

    /**
     * Drops a filter from both structures without starting a change task or refreshing
     * FavouriteApi; addSavedFilter uses it to clear a same-named filter before adding.
     */
    private void removeFilterByName(String filtersToOpen) {
        if (filtersToOpen != null && !filtersToOpen.isEmpty()) {
            if (filtersByName.containsKey(filtersToOpen.toLowerCase())) {
                SavedFilter removedFilter = filtersByName.get(filtersToOpen.toLowerCase());
                filtersByName.remove(filtersToOpen.toLowerCase());
                orderedFilters.remove(removedFilter);
            }
        }
    }

    private void notifyFiltersChanged() {
        // Refreshes the FavouriteApi looked up through ServiceLocator.
        ServiceLocator.getInstance().get(FavouriteApi.class).refresh();
    }
    
    /**
     * Null, empty or unknown names do nothing. Otherwise the filter leaves both structures, a
     * SavedFiltersChangeTask(true) is started and FavouriteApi is refreshed.
     */
    public void deleteFilter(String filtersToDelete) {
        if (filtersToDelete != null && !filtersToDelete.isEmpty()) {
            if (filtersByName.containsKey(filtersToDelete.toLowerCase())) {
                SavedFilter removedFilter = filtersByName.get(filtersToDelete.toLowerCase());
                filtersByName.remove(filtersToDelete.toLowerCase());
                orderedFilters.remove(removedFilter);

                new SavedFiltersChangeTask(true).execute(AsyncTask.THREAD_POOL_EXECUTOR);

                notifyFiltersChanged();
            }
        }
    }

    /**
     * Reads the "saved_filters" entry that saveSavedFilters writes.
     */
    public SavedFilterResponse loadSavedFilterResponse() {
        return JsonStorageManager.getInstance().getDetail(SavedFilterResponse.class, "saved_filters");
    }

    public SearchedFilterResponse loadSearchedFilterResponse() {
        return JsonStorageManager.getInstance().getDetail(SearchedFilterResponse.class, "last_searched_filters");
    }

    /**
     * Returns a new list, newest first. Example: filters added as A, B, C come back as [C, B, A].
     */
    public ArrayList<SavedFilter> getSavedFilters2() {
        ArrayList<SavedFilter> orderedSavedFilters = new ArrayList<>();
        for (SavedFilter savedFilter : orderedFilters) {
            orderedSavedFilters.add(savedFilter);
        }
        Collections.reverse(orderedSavedFilters);
        return orderedSavedFilters;
    }


    public int  getSavedFilterCount() {
        return (orderedFilters != null && orderedFilters.size() > 0) ? orderedFilters.size() : 0;
    }

    /**
     * Returns null for a position with no entry.
     */
    public SavedFilter getSearchedFilter(int index) {
        if (searchedFilters != null) {
            return searchedFilters.get(index);
        }
        return null;
    }

    public void start() {
        AppBus.getInstance().register(SavedFilterManager.this);
        new SavedFiltersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new SearchedFiltersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Example: with "Deals" saved, "deals" is not available; null or empty names are never
     * available.
     */
    public boolean isNameAvailable(String nameText) {
        return (nameText != null && !nameText.isEmpty() && !filtersByName.containsKey(nameText.toLowerCase()));
    }

    public void addSavedFilter(SearchFilter searchFilter, String filterName, CatalogResults catalogResults) {

        // A same-named filter, in any case, is replaced. The old one is removed from both
        // structures and the new one is appended, so it becomes the newest.
        if (searchFilter != null && filterName != null && !filterName.isEmpty()) {

            removeFilterByName(filterName);

            SavedFilter savedFilterObj = new SavedFilter(filterName, searchFilter);
            savedFilterObj.setLastUpdatedTime(System.currentTimeMillis());
            // Catalog results are passed through Utils.getOptimizedCatalogResults before being
            // stored with the filter.
            savedFilterObj.setCatalogResults(Utils.getOptimizedCatalogResults(catalogResults));

            filtersByName.put(filterName.toLowerCase(), savedFilterObj);
            orderedFilters.add(savedFilterObj);

            notifyFiltersChanged();

            new SavedFiltersChangeTask(true).execute(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * pos must be positive. The filter is named after its category and is stored only when
     * Utils.hasCatalogFilters accepts its trimmed results; it replaces any entry at the same
     * position.
     */
    public void addSearchedFilter(SearchFilter searchFilter, int pos, CatalogResults catalogResults) {
        if (pos > 0 && searchFilter != null) {
            SavedFilter savedFilterObj = new SavedFilter(searchFilter.categoryName, searchFilter);
            savedFilterObj.setLastUpdatedTime(System.currentTimeMillis());
            savedFilterObj.setCatalogResults(Utils.getOptimizedCatalogResults(catalogResults));

            if (Utils.hasCatalogFilters(savedFilterObj.getCatalogResults())) {
                searchedFilters.put(pos, savedFilterObj);
                new ClearFiltersTask().execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Copies the deque oldest first, the reverse of getSavedFilters2, and stores it under
     * "saved_filters".
     */
    public void saveSavedFilters(){
        JsonStorageManager jsm = JsonStorageManager.getInstance();
        ArrayList<SavedFilter> orderedSavedFilters = new ArrayList<>();
        for (SavedFilter savedFilter : orderedFilters) {
            orderedSavedFilters.add(savedFilter);
        }
        jsm.saveDetail(SavedFilterResponse.class, new SavedFilterResponse(orderedSavedFilters), "saved_filters");
    }


    public void saveSearchedFilters(){
        JsonStorageManager.getInstance().saveDetail(SearchedFilterResponse.class, new SearchedFilterResponse(searchedFilters), "last_searched_filters");
    }

    /**
     * A missing or empty list leaves the current filters untouched. Otherwise both structures are
     * rebuilt in list order, and with names that differ only in case the map keeps the last while
     * the deque keeps both.
     */
    @Subscribe
    public void onSavedFiltersResultsReceived( SavedFiltersAvailaleEvent  event) {
        if (event != null && event.getSavedFilterResponse() != null && event.getSavedFilterResponse().getSavedFilters() != null && event.getSavedFilterResponse().getSavedFilters().size() > 0) {
            filtersByName.clear();
            orderedFilters.clear();

            for (SavedFilter savedFilter : event.getSavedFilterResponse().getSavedFilters()) {
                filtersByName.put(savedFilter.getFilterName().toLowerCase(), savedFilter);
                orderedFilters.add(savedFilter);
            }

            notifyFiltersChanged();
        }
    }

    /**
     * A missing or empty map keeps the current searched filters; otherwise they are replaced
     * wholesale.
     */
    @Subscribe
    public void onSearchedFiltersResultsReceived( SearchedFiltersAvailaleEvent  event) {
        if (event != null && event.getSearchedFilterResponse() != null && event.getSearchedFilterResponse().getSearchedFilters() != null && event.getSearchedFilterResponse().getSearchedFilters().size() > 0) {
            searchedFilters.clear();
            searchedFilters.putAll(event.getSearchedFilterResponse().getSearchedFilters());
        }
    }


    /**
     * oldValue must name a saved filter: a null oldValue, or a name with no entry, makes the calls
     * below throw NullPointerException. An empty newValue does nothing.
     */
    public void renameFilter(String oldValue, String newValue) {

        if (newValue != null && !newValue.isEmpty()) {
            SavedFilter savedFilter = filtersByName.get(oldValue.toLowerCase());
            savedFilter.setLastUpdatedTime(System.currentTimeMillis());
            savedFilter.setFilterName(newValue);
            filtersByName.remove(oldValue.toLowerCase());
            orderedFilters.remove(savedFilter);

            filtersByName.put(newValue.toLowerCase(), savedFilter);
            // The renamed filter moves to the end of the deque, so it counts as the newest.
            orderedFilters.addLast(savedFilter);

            AppBus.getInstance().post(new SavedSearchNameChangedEvent(new SavedSearchNameChangedResponse(oldValue, newValue)));

            // Unlike add and delete, this starts the no-argument task and skips the FavouriteApi
            // refresh; the event above carries the old and new names.
            new SavedFiltersChangeTask().execute(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Case-insensitive check; a null name is never found.
     */
    public boolean hasFilter(String savedFilterName) {
        return (savedFilterName != null && filtersByName.containsKey(savedFilterName.toLowerCase()));
    }
}
