package com.calberen.response.feeds.detail;

/**
 * Carried by ShowCommentBoxEvent; nothing in the app reads from it.
 */
public class CommentBoxResponse {
}
