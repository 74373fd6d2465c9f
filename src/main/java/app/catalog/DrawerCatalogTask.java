/*
 * Loads one page of catalog results off the main thread and announces it on AppBus. doInBackground
 * asks CatalogSearchService for pageSize rows starting at startRow, but only when a query is set.
 * onPostExecute then posts a DrawerCatalogResultsAvailableEvent carrying the results, the query
 * and direction. A null query still posts an event, with null results.
 */
package app.catalog;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.drawer.DrawerCatalogResultsAvailableEvent;
import com.calberen.response.catalog.CatalogResults;

import savedfilters.CatalogSearchService;

public class DrawerCatalogTask extends AsyncTask<Void, Void, CatalogResults> {

    private int startRow;
    private String query;
    private int pageSize;
    private int direction = 1;

    public DrawerCatalogTask(String query, int startRow, int pageSize, int direction) {

        this.query = query;
        this.startRow = startRow;
        this.pageSize = pageSize;
        // Only -1 is kept as given; any other value becomes 1, so 0 or 5 are stored as 1.
        if(direction != -1) {
            this.direction = 1;
        }
        else{
            this.direction = direction;
        }
    }

    /**
     * direction keeps its default of 1.
     */
    public DrawerCatalogTask(String query, int startRow, int pageSize) {
        this.query = query;
        this.startRow = startRow;
        this.pageSize = pageSize;
    }

    @Override
    protected CatalogResults doInBackground(Void... params) {

        CatalogResults results = null;
        if(query != null){
            // direction is not part of the request; it only travels on the event.
            results = new CatalogSearchService().loadPage(query, startRow, pageSize);
        }
        return results;
    }

    @Override
    protected void onPostExecute(CatalogResults results) {

        // Any exception thrown while building or posting the event is discarded, so no subscriber
        // hears of the page.
        try{
            AppBus.getInstance().post(new DrawerCatalogResultsAvailableEvent(results, query, direction));
        }
        catch(Exception e){

        }
    }
}
