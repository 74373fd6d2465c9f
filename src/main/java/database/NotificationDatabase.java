/*
 * Wraps one SQLite table through SQLiteOpenHelper. toValues maps a NotificationData onto a row,
 * storing booleans as 0 or 1, and fromCursor maps a row back column by column. insert replaces by
 * id and by viewId inside one transaction, update and delete match on id, and getAll reads every
 * row in timestamp order. Each method opens the helper's database itself, so no call order is
 * needed beyond construction with a context.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.notification.NotificationData;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications kept on the device for the notification centre, one row per notification,
 * keyed by its id. Everything of a NotificationData is stored except the intent, which is resolved
 * again when the notification is opened.
 */
public class NotificationDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notifications.db";
    /**
     * Raising this runs onUpgrade, which drops and recreates the table, so every stored
     * notification is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE = "notifications";

    /**
     * Each column name is used in onCreate, toValues and fromCursor, so a rename or a new column
     * must touch all three.
     */
    private static final String ID = "id";
    private static final String TEXT = "text";
    private static final String TITLE = "title";
    private static final String END_POINT = "end_point";
    private static final String TYPE = "type";
    private static final String TAB_PARAM = "tab_param";
    private static final String EXTRA_PARAM = "extra_param";
    private static final String LARGE_ICON = "large_icon";
    private static final String NOTIFICATION_TYPE = "notification_type";
    private static final String SAVE = "save";
    private static final String SOUND_ENABLED = "sound_enabled";
    private static final String EXPIRY_TIME = "expiry_time";
    private static final String TIME_STAMP = "time_stamp";
    private static final String GA_TRACKING_ID = "ga_tracking_id";
    private static final String SHOW = "show";
    private static final String SHOW_EXPIRY_TIME = "show_expiry_time";
    private static final String SHOW_SHARE_BUTTON = "show_share_button";
    private static final String SHARE_BUTTON_URL = "share_button_url";
    private static final String VIEW_ID = "view_id";
    private static final String RECEIVED_URL = "received_url";
    private static final String OPEN_NORMAL_URL = "open_normal_url";
    private static final String OPEN_CENTER_URL = "open_center_url";
    private static final String CATEGORY_ID = "category_id";
    private static final String PRICE = "price";
    private static final String MODEL_ID = "model_id";
    private static final String SHOW_LOGO = "show_logo";
    private static final String READ = "read";

    public NotificationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which is what lets insertWithOnConflict replace a row with the
        // same id. Booleans are INTEGER columns holding 1 or 0; category_id and price are INTEGER
        // columns that can hold NULL.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + ID + " TEXT PRIMARY KEY, "
                + TEXT + " TEXT, "
                + TITLE + " TEXT, "
                + END_POINT + " TEXT, "
                + TYPE + " INTEGER, "
                + TAB_PARAM + " TEXT, "
                + EXTRA_PARAM + " TEXT, "
                + LARGE_ICON + " TEXT, "
                + NOTIFICATION_TYPE + " INTEGER, "
                + SAVE + " INTEGER, "
                + SOUND_ENABLED + " INTEGER, "
                + EXPIRY_TIME + " INTEGER, "
                + TIME_STAMP + " INTEGER, "
                + GA_TRACKING_ID + " TEXT, "
                + SHOW + " INTEGER, "
                + SHOW_EXPIRY_TIME + " INTEGER, "
                + SHOW_SHARE_BUTTON + " INTEGER, "
                + SHARE_BUTTON_URL + " TEXT, "
                + VIEW_ID + " TEXT, "
                + RECEIVED_URL + " TEXT, "
                + OPEN_NORMAL_URL + " TEXT, "
                + OPEN_CENTER_URL + " TEXT, "
                + CATEGORY_ID + " INTEGER, "
                + PRICE + " INTEGER, "
                + MODEL_ID + " INTEGER, "
                + SHOW_LOGO + " INTEGER, "
                + READ + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: rows are dropped with the table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Every stored notification, oldest first.
     */
    public List<NotificationData> getAll() {
        List<NotificationData> result = new ArrayList<NotificationData>();
        // A null projection returns every column, which fromCursor needs because it looks each one
        // up by name.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, TIME_STAMP + " ASC");
        // The cursor is closed even if converting a row throws.
        try {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * A notification replaces a stored one with the same id, and one with the same (non-empty)
     * viewId, as the store keeps only the newest of those.
     */
    public void insert(NotificationData data) {
        SQLiteDatabase db = getWritableDatabase();
        // The viewId delete and the insert commit together, so a failure in either leaves the
        // earlier rows in place.
        db.beginTransaction();
        try {
            // Without a viewId nothing is deleted here. For example, with a stored row of id a and
            // viewId x, inserting id b with viewId x removes a first, then adds b.
            if (data.viewId != null && data.viewId.length() > 0) {
                db.delete(TABLE, VIEW_ID + " = ?", new String[] {data.viewId});
            }
            // CONFLICT_REPLACE removes any row with the same id before inserting, so re-inserting
            // a notification rewrites every column, read included.
            db.insertWithOnConflict(TABLE, null, toValues(data), SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls back both the delete and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(NotificationData data) {
        // Matches by id only; when no row has that id nothing changes and no row is added.
        getWritableDatabase().update(TABLE, toValues(data), ID + " = ?", new String[] {data.id});
    }

    public void delete(NotificationData data) {
        // Matches by id only, so other rows sharing its viewId stay.
        getWritableDatabase().delete(TABLE, ID + " = ?", new String[] {data.id});
    }

    /**
     * Writes every stored column, so update replaces the whole row, read flag included, not just
     * the changed fields.
     */
    private static ContentValues toValues(NotificationData data) {
        ContentValues values = new ContentValues();
        values.put(ID, data.id);
        values.put(TEXT, data.text);
        values.put(TITLE, data.title);
        values.put(END_POINT, data.endPoint);
        values.put(TYPE, data.type);
        values.put(TAB_PARAM, data.tabParam);
        values.put(EXTRA_PARAM, data.extraParam);
        values.put(LARGE_ICON, data.largeIcon);
        values.put(NOTIFICATION_TYPE, data.notificationType);
        // Booleans become 1 or 0; fromCursor reads any nonzero value as true.
        values.put(SAVE, data.save ? 1 : 0);
        values.put(SOUND_ENABLED, data.soundEnabled ? 1 : 0);
        values.put(EXPIRY_TIME, data.expiryTime);
        values.put(TIME_STAMP, data.timeStamp);
        values.put(GA_TRACKING_ID, data.gaTrackingId);
        values.put(SHOW, data.show ? 1 : 0);
        values.put(SHOW_EXPIRY_TIME, data.showExpiryTime);
        values.put(SHOW_SHARE_BUTTON, data.showShareButton ? 1 : 0);
        values.put(SHARE_BUTTON_URL, data.shareButtonUrl);
        values.put(VIEW_ID, data.viewId);
        values.put(RECEIVED_URL, data.notificationReceivedUrl);
        values.put(OPEN_NORMAL_URL, data.openNormalUrl);
        values.put(OPEN_CENTER_URL, data.openCenterUrl);
        values.put(CATEGORY_ID, data.categoryId);
        values.put(PRICE, data.price);
        values.put(MODEL_ID, data.modelId);
        values.put(SHOW_LOGO, data.showLogo ? 1 : 0);
        values.put(READ, data.read ? 1 : 0);
        return values;
    }

    private static NotificationData fromCursor(Cursor cursor) {
        NotificationData data = new NotificationData();
        // Columns are found by name, so their order in onCreate does not matter; a column missing
        // from the cursor makes getColumnIndexOrThrow throw IllegalArgumentException.
        data.id = getString(cursor, ID);
        data.text = getString(cursor, TEXT);
        data.title = getString(cursor, TITLE);
        data.endPoint = getString(cursor, END_POINT);
        // type, notificationType and modelId are read as long and narrowed to int; a NULL in these
        // columns reads as 0.
        data.type = (int) getLong(cursor, TYPE);
        data.tabParam = getString(cursor, TAB_PARAM);
        data.extraParam = getString(cursor, EXTRA_PARAM);
        data.largeIcon = getString(cursor, LARGE_ICON);
        data.notificationType = (int) getLong(cursor, NOTIFICATION_TYPE);
        data.save = getLong(cursor, SAVE) != 0;
        data.soundEnabled = getLong(cursor, SOUND_ENABLED) != 0;
        data.expiryTime = getLong(cursor, EXPIRY_TIME);
        data.timeStamp = getLong(cursor, TIME_STAMP);
        data.gaTrackingId = getString(cursor, GA_TRACKING_ID);
        data.show = getLong(cursor, SHOW) != 0;
        data.showExpiryTime = getLong(cursor, SHOW_EXPIRY_TIME);
        data.showShareButton = getLong(cursor, SHOW_SHARE_BUTTON) != 0;
        data.shareButtonUrl = getString(cursor, SHARE_BUTTON_URL);
        data.viewId = getString(cursor, VIEW_ID);
        data.notificationReceivedUrl = getString(cursor, RECEIVED_URL);
        data.openNormalUrl = getString(cursor, OPEN_NORMAL_URL);
        data.openCenterUrl = getString(cursor, OPEN_CENTER_URL);
        int categoryIndex = cursor.getColumnIndexOrThrow(CATEGORY_ID);
        // category_id and price are checked for NULL first, so an absent value comes back as null
        // instead of the 0 that getLong gives.
        data.categoryId = cursor.isNull(categoryIndex) ? null : cursor.getLong(categoryIndex);
        int priceIndex = cursor.getColumnIndexOrThrow(PRICE);
        data.price = cursor.isNull(priceIndex) ? null : cursor.getLong(priceIndex);
        data.modelId = (int) getLong(cursor, MODEL_ID);
        data.showLogo = getLong(cursor, SHOW_LOGO) != 0;
        data.read = getLong(cursor, READ) != 0;
        return data;
    }

    private static String getString(Cursor cursor, String column) {
        // The column index is looked up again for each call, so once per column per row.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }
}
