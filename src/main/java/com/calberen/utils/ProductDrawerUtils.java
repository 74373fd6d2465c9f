/*
 * All state is static, so every caller shares it and it lasts until destroyDrawer resets it. Pages
 * enter through addItemsToTop and addItemsToBottom, which rebuild the cached items list from
 * doubleLinkedList after each page. getItems builds that cache lazily when doubleLinkedList was
 * assigned directly.
 */
package com.calberen.utils;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ds.DoubleLinkedList;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared state of the product drawer on DrawerProductDetailActivity: the products it lists
 * (kept in doubleLinkedList, which grows at the top and the bottom as pages arrive), the end point
 * its pages come from, the start row of the first item, whether the last page has arrived and the
 * adapter position of the product opened from it. destroyDrawer clears all of it.
 */
public class ProductDrawerUtils {

    public static DoubleLinkedList<OverviewSpecProductDetail> doubleLinkedList;

    public static String endPoint;

    /**
     * A snapshot of doubleLinkedList taken after the last add, kept so that getItems does not walk
     * the list on every call.
     */
    private static ArrayList<OverviewSpecProductDetail> items;

    private static int startRow;

    private static boolean lastElementArrived;

    private static int currentActiveIndex;

    public static String getDrawerEndPoint() {
        return endPoint;
    }

    /**
     * The drawer's products from top to bottom, or null while there is no list.
     */
    public static ArrayList<OverviewSpecProductDetail> getItems() {
        if (items == null && doubleLinkedList != null) {
            items = doubleLinkedList.collectNodeData();
        }
        return items;
    }

    /**
     * Puts a page above the current items, keeping the page's order. The active index moves down
     * with the product it points at.
     */
    public static void addItemsToTop(List<? extends OverviewSpecProductDetail> newItems) {
        // A null or empty page changes nothing, not even the active index.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        ensureList();
        // Walking the page backwards with addFirst keeps its order: page [A, B] added above [C, D]
        // gives [B, C, D] and then [A, B, C, D].
        for (int i = newItems.size() - 1; i >= 0; i--) {
            doubleLinkedList.addFirst(newItems.get(i));
        }
        items = doubleLinkedList.collectNodeData();
        // If the active index was 0, pointing at C, adding two items makes it 2, which still
        // points at C.
        currentActiveIndex += newItems.size();
    }

    /**
     * Puts a page below the current items.
     */
    public static void addItemsToBottom(List<? extends OverviewSpecProductDetail> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        ensureList();
        // Nothing above shifts, so the active index stays as it is.
        for (OverviewSpecProductDetail item : newItems) {
            doubleLinkedList.addLast(item);
        }
        items = doubleLinkedList.collectNodeData();
    }

    private static void ensureList() {
        // The list is created by the first page added, so a getItems call before that returns
        // null.
        if (doubleLinkedList == null) {
            doubleLinkedList = new DoubleLinkedList<OverviewSpecProductDetail>();
        }
    }

    public static int getStartRow() {
        return startRow;
    }

    public static void setStartRow(int row) {
        startRow = row;
    }

    public static boolean isLastElementArrived() {
        return lastElementArrived;
    }

    public static void setLastElementArrived(boolean arrived) {
        lastElementArrived = arrived;
    }

    public static int getCurrentActiveIndex() {
        return currentActiveIndex;
    }

    public static void setCurrentActiveIndex(int index) {
        currentActiveIndex = index;
    }

    /**
     * Returns every field to its default, so the next drawer starts with no list, no end point,
     * row 0, not finished and index 0.
     */
    public static void destroyDrawer() {
        doubleLinkedList = null;
        endPoint = null;
        items = null;
        startRow = 0;
        lastElementArrived = false;
        currentActiveIndex = 0;
    }
}
