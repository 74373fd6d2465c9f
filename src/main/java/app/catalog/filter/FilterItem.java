package app.catalog.filter;

/**
 * Contract for a filter entry that is listed by name with a count of its selected filters.
 */
public interface FilterItem {

    /*
     * This method returns the unique id of the pojo instance
     */
    public String getId();

    /*
     * This method returns the number of filters within this pojo
     * instance selected 
     */
    public int getSelectedCount();
    
    /*
     * This method returns a string representation that is supposed to be 
     * used as the name for displaying the pojo
     */
    public String displayName();
}
