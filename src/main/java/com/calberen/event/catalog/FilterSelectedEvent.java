/*
 * Immutable event describing one filter: its id, its parent filter's id, a secName and a checked
 * flag. All four values come from the constructor and are exposed through getters only, so the
 * event cannot be altered after posting.
 */
package com.calberen.event.catalog;

public class FilterSelectedEvent {

    private String filterId;
    private String parentFilterId;
    private String secName;
    private boolean checked;

    public FilterSelectedEvent(String filterId, String parentFilterId, String secName, boolean checked)
    {
        this.filterId = filterId;
        this.parentFilterId = parentFilterId;
        this.secName = secName;
        this.checked = checked;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getParentFilterId() {
        return parentFilterId;
    }

    public String getSecName() {
        return secName;
    }

    public boolean isChecked() {
        return checked;
    }
}
