package album;

import app.question.tracking.QuestionSearchSource;

/**
 * Host contract for the Q&A search screen: it holds the query, search mode and category, and
 * switches between auto-suggest, search results and posting a question.
 */
public interface AlbumView {

    void showAutoSuggestWithMode(String query, QuestionSearchSource searchMode);
    void showAutoSuggest(String query);
    void setQuery(String query);
    String getQuery();
    void setSearchMode(QuestionSearchSource searchMode);
    int getCategoryId();
    QuestionSearchSource getSearchMode();
    void showSearchResults(String query);
    void postQuestion(String question);
}
