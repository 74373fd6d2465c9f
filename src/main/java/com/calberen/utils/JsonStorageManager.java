/*
 * A lazily created singleton keeps one directory, json under the app's files directory. Every save
 * and read locks that same instance, so within the process a read never runs while a file is being
 * replaced. saveDetail writes with a writer for the declared type and getDetail reads back into
 * the type it is given, so both calls need to pass the same type for a stored object to come back
 * whole.
 */
package com.calberen.utils;

import android.content.Context;

import com.calberen.NmobApplication;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

/**
 * Keeps objects as JSON files in the app's files directory, one file per name, written and read
 * with the app's ObjectMapper.
 */
public class JsonStorageManager {

    private static final String STORAGE_DIR = "json";

    private static JsonStorageManager instance;

    private final File storageDir;

    private JsonStorageManager(Context context) {
        // Only the path is built here; the directory itself is created by the first save.
        storageDir = new File(context.getFilesDir(), STORAGE_DIR);
    }

    public static synchronized JsonStorageManager getInstance() {
        if (instance == null) {
            instance = new JsonStorageManager(NmobApplication.appContext);
        }
        return instance;
    }

    /**
     * Replaces whatever was stored under the name. A null object removes the file. The write goes
     * to a temporary file first, so a failed write leaves the previous copy readable.
     */
    public synchronized <T> void saveDetail(Class<T> type, T detail, String fileName) {
        File file = new File(storageDir, fileName);
        if (detail == null) {
            file.delete();
            return;
        }
        try {
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            File temp = new File(storageDir, fileName + ".tmp");
            getMapper().writerFor(type).writeValue(temp, detail);
            // If renaming over an existing file fails, the old copy is deleted and the rename is
            // tried once more.
            if (!temp.renameTo(file)) {
                file.delete();
                temp.renameTo(file);
            }
        } catch (IOException e) {
            // The error is printed and swallowed, so a caller cannot tell a failed save from a
            // good one.
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under the name or the file cannot be read as the type.
     */
    public synchronized <T> T getDetail(Class<T> type, String fileName) {
        File file = new File(storageDir, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return getMapper().readValue(file, type);
        } catch (IOException e) {
            // Jackson's parse errors are IOExceptions too, so a file of the wrong shape also gives
            // null.
            e.printStackTrace();
            return null;
        }
    }

    private static ObjectMapper getMapper() {
        return NmobApplication.objectMapper;
    }
}
