/*
 * Event carrying a list of RotatingImageView.BitmapHolder entries. The list is stored by reference
 * at construction and exposed only through getBitmapHolderList.
 */
package com.calberen.event;

import com.calberen.view.RotatingImageView;

import java.util.List;

public class BitmapLoadEvent {

    private List<RotatingImageView.BitmapHolder> bitmapHolderList;
    public BitmapLoadEvent(List<RotatingImageView.BitmapHolder> bitmapHolderList)
    {
        this.bitmapHolderList = bitmapHolderList;
    }

    public List<RotatingImageView.BitmapHolder> getBitmapHolderList() {
        return bitmapHolderList;
    }
}
