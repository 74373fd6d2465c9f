/*
 * Holds one menu entry that Jackson fills from the key named in each annotation, and forms a tree
 * through subMenuItems, whose children are again MenuItem objects. Readers reach the values
 * through public fields as well as getters, and the setters let device code build or adjust items
 * after parsing. Keys absent from the reply leave int fields at 0, booleans false and references
 * null.
 */
package com.calberen.response.menu;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.List;

/**
 * An entry of the left drawer, the top menu or the "Me" page. Its type is the activity type that
 * opening it starts (see ActivityUtils.getIntent); the drawer also uses a few types of its own
 * for headers and separators. Static items are filled on the device (icon, count of saved items).
 */
public class MenuItem {

    /**
     * label, type, staticItem, number and menuDisplayTypeValue are public and also behind getters
     * and setters, so a write through either path changes the same value.
     */
    @JsonProperty("label")
    public String label;

    @JsonProperty("type")
    public int type;

    /**
     * Marks an item whose icon and count the app supplies itself; the server sends only its place.
     */
    @JsonProperty("staticItem")
    public boolean staticItem;

    /**
     * Count shown beside a static item, for example the number of saved products.
     */
    @JsonProperty("number")
    public int number;

    /**
     * How the "Me" page and the drawer draw the item (its view type there).
     */
    @JsonProperty("menuDisplayTypeValue")
    public int menuDisplayTypeValue;

    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("tabParam")
    private String tabParam;

    /**
     * Passed to the started screen as its extra parameter.
     */
    @JsonProperty("content")
    private String content;

    @JsonProperty("imageUrl")
    private String imageUrl;

    /**
     * 1 when a divider line is drawn below the item.
     */
    @JsonProperty("isAboveDrawerLine")
    private Integer isAboveDrawerLine;

    /**
     * Children of the same type, so the tree can nest to any depth. The list is null, not empty,
     * when the key is missing.
     */
    @JsonProperty("subMenuItems")
    private List<MenuItem> subMenuItems;

    /**
     * Null when the reply has no productHeaderItems key.
     */
    @JsonProperty("productHeaderItems")
    private List<ProductHeaderItem> productHeaderItems;

    /**
     * Drawable of a static item, used when there is no image URL; never sent by the server.
     */
    @JsonIgnore
    private int localResId;

    /**
     * Public no-argument constructor that Jackson calls before it fills the fields.
     */
    public MenuItem() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMenuDisplayTypeValue() {
        return menuDisplayTypeValue;
    }

    public void setMenuDisplayTypeValue(int menuDisplayTypeValue) {
        this.menuDisplayTypeValue = menuDisplayTypeValue;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the boxed value as stored, so the result may be null.
     */
    public Integer getIsAboveDrawerLine() {
        return isAboveDrawerLine;
    }

    public void setIsAboveDrawerLine(Integer isAboveDrawerLine) {
        this.isAboveDrawerLine = isAboveDrawerLine;
    }

    public List<MenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this item.
     */
    public void setSubMenuItems(List<MenuItem> subMenuItems) {
        this.subMenuItems = subMenuItems;
    }

    public List<ProductHeaderItem> getProductHeaderItems() {
        return productHeaderItems;
    }

    public void setProductHeaderItems(List<ProductHeaderItem> productHeaderItems) {
        this.productHeaderItems = productHeaderItems;
    }

    public int getLocalResId() {
        return localResId;
    }

    /**
     * The field is ignored by Jackson, so a freshly parsed item always has 0 here and the value
     * has to be set again after every parse.
     */
    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }
}
