package com.calberen.holder.qna.product;

import viewholder.BaseHolder;

/**
 * Holder with no bound views. Its constructor passes a null view to the base class.
 */
public class ProductQnaFooterHolder extends BaseHolder {
	
    protected ProductQnaFooterHolder() {
        super(null);
    }
}
