/*
 * Carries a question search response with its sort key, endpoint and a product-page flag. Only the
 * second constructor sets a start offset, and the two constructors take their String arguments in
 * different orders.
 */
package com.calberen.event.qna.tags;

import com.calberen.response.qna.search.QnaSearchResponse;

public class QuestionsByTagAvailableEvent {
    int start;
    String sortBy;
    String endPoint;
    QnaSearchResponse qnaSearchResponse;

    boolean isProductPage;

    /**
     * Never sets start, so getStart returns 0 for instances built here. Takes endPoint before
     * sortBy, the reverse of the other constructor.
     */
    public QuestionsByTagAvailableEvent(String endPoint,String sortBy,QnaSearchResponse qnaSearchResponse,boolean isProductPage){
        this.endPoint=endPoint;
        this.sortBy=sortBy;
        this.qnaSearchResponse=qnaSearchResponse;
        this.isProductPage=isProductPage;
    }

    /**
     * Takes sortBy before endPoint; since both are Strings, mixing up the order with the first
     * constructor's still compiles.
     */
    public QuestionsByTagAvailableEvent(int start,String sortBy,String endPoint,QnaSearchResponse qnaSearchResponse,boolean isProductPage){
        this.start=start;
        this.sortBy=sortBy;
        this.endPoint=endPoint;
        this.qnaSearchResponse=qnaSearchResponse;
        this.isProductPage=isProductPage;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public QnaSearchResponse getQnaSearchResponse() {
        return qnaSearchResponse;
    }

    public String getSortBy() {
        return sortBy;
    }

    public boolean isProductPage() {
        return isProductPage;
    }

    public int getStart() {
        return start;
    }
}
