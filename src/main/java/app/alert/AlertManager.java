package app.alert;

/**
 * Marker type with no members. The app's shared managers and stores (the API client, the price
 * alert, notification, compare and saved-filter stores, the impression tracker...) implement it.
 */
public interface AlertManager {
}
