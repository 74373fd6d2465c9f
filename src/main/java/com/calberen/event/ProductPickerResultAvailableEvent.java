/*
 * Event carrying a picked BasicProductDetail plus details of the pick: request code, view id,
 * suggestion flag and category id. The constructor sets only the product. The other fields start
 * at 0 or false and are filled through the setters or directly, because every field is public.
 */
package com.calberen.event;

import com.calberen.response.page.detail.comp.BasicProductDetail;

public class ProductPickerResultAvailableEvent {

    public int requestCode;
    public int viewId;
    public boolean isSuggestion;
    public BasicProductDetail basicProductDetail;
    public long catId;

    public long getCatId() {
        return catId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isSuggestion() {
        return isSuggestion;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSuggestion(boolean isSuggestion) {
        this.isSuggestion = isSuggestion;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    /**
     * Subscribers reading requestCode, viewId, isSuggestion or catId see defaults unless a setter
     * ran before posting.
     */
    public ProductPickerResultAvailableEvent(BasicProductDetail basicProductDetail)
    {
        this.basicProductDetail = basicProductDetail;
    }
}
