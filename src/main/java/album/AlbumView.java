package album;

import app.question.tracking.QuestionSearchSource;

/**
 * Display callbacks a screen implements to show one album, its items and messages.
 */
public interface AlbumView {

    void showAlbumItem(String photoId, QuestionSearchSource album);
    void showMessage(String message);
    void showError(String error);
    String getAlbumId();
    void setAlbumItem(QuestionSearchSource album);
    int getAlbumCount();
    QuestionSearchSource getAlbum();
    void showTitle(String title);
    void showDescription(String description);
}
