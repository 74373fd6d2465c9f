package app.catalog;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.drawer.DrawerCatalogResultsAvailableEvent;
import com.calberen.response.catalog.CatalogResults;

import savedfilters.CatalogSearchService;

/**
 * Loads one catalog page off the main thread and passes the result to AppBus.
 */
public class DrawerCatalogTask extends AsyncTask<Void, Void, CatalogResults> {

    private int catalogId;
    private String query;
    private int pageSize;
    private int pageNumber = 1;

    public DrawerCatalogTask(String query, int catalogId, int pageSize, int pageNumber) {

        this.query = query;
        this.catalogId = catalogId;
        this.pageSize = pageSize;
        if(pageNumber != -1) {
            this.pageNumber = 1;
        }
        else{
            this.pageNumber = pageNumber;
        }
    }

    /**
     * pageNumber keeps its default of 1.
     */
    public DrawerCatalogTask(String query, int catalogId, int pageSize) {
        this.query = query;
        this.catalogId = catalogId;
        this.pageSize = pageSize;
    }

    @Override
    protected CatalogResults doInBackground(Void... params) {

        // With a null query no request is made, and the event carries null results.
        CatalogResults results = null;
        if(query != null){
            // pageNumber is not part of the request; it only travels on the event.
            results = new CatalogSearchService().loadPage(query, catalogId, pageSize);
        }
        return results;
    }

    @Override
    protected void onPostExecute(CatalogResults results) {

        // Any exception from this call is caught and dropped.
        try{
            AppBus.getInstance().post(new DrawerCatalogResultsAvailableEvent(results, query, pageNumber));
        }
        catch(Exception e){

        }
    }
}
