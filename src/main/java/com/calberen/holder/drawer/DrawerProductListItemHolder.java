/*
 * Holder class with no fields or methods, so nothing is bound to it.
 */
package com.calberen.holder.drawer;

public class DrawerProductListItemHolder {
}
