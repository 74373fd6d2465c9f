/*
 * Stores bitmaps under string keys at two levels. get looks in a memory LRU first; on a miss it
 * decodes the key's file and keeps the result in memory. put writes to both levels and then trims
 * the folder. File modification times serve as the disk's recency order, so reads touch them and
 * trimming deletes the oldest first. All public methods hold the instance lock, so trimming never
 * runs beside a read or a write.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Bitmaps kept as PNG files in a cache folder, one file per key, with the most recently used also
 * held in memory. When the files pass maxSize bytes the least recently used files are deleted.
 * Keys must be usable as file names.
 */
public class DiskBitmapCache {

    private final File directory;

    private final long maxSize;

    private final LruCache<String, Bitmap> memoryCache;

    private DiskBitmapCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        // The memory budget is the smaller of maxSize and an eighth of the heap limit: maxSize 10
        // MB with a 64 MB heap gives 8 MB. At least 1 is used because LruCache rejects a size of
        // zero.
        int memorySize = (int) Math.min(maxSize, Runtime.getRuntime().maxMemory() / 8);
        this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, memorySize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counting bytes makes the budget above a byte limit rather than an entry count.
                return value.getByteCount();
            }
        };
    }

    /**
     * The folder uniqueName inside the app's cache folder.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }

    /**
     * Opens the cache in the folder, creating it when missing; null when it cannot be created.
     */
    public static DiskBitmapCache open(Context context, File directory, long maxSize) {
        // An existing folder is used as it is; a missing one that mkdirs cannot create gives null,
        // so callers must check the result.
        if (directory == null || (!directory.exists() && !directory.mkdirs())) {
            return null;
        }
        return new DiskBitmapCache(directory, maxSize);
    }

    /**
     * Null when nothing is cached under the key or its file cannot be decoded.
     */
    public synchronized Bitmap get(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(directory, key);
        if (!file.exists()) {
            return null;
        }
        // A file that decodes to null is left in place, and null is returned.
        bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            // Touching the file marks it as recently used, so trimToSize deletes it later than
            // untouched files.
            file.setLastModified(System.currentTimeMillis());
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (key == null || key.isEmpty() || bitmap == null) {
            return;
        }
        // The memory copy is kept even if the file write below fails.
        memoryCache.put(key, bitmap);
        File file = new File(directory, key);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Whatever file sits at the key is removed, so a later get does not decode an old or
            // partial image.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already written or deleted
                }
            }
        }
        // Every put may delete older files, and their memory copies with them.
        trimToSize();
    }

    /**
     * Drops the bitmaps held in memory; the files stay for later reads.
     */
    public synchronized void clearCache() {
        memoryCache.evictAll();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // The total is summed afresh on each call by listing the whole folder.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxSize) {
            return;
        }
        // Files are sorted with the oldest modification time first, so the least recently read or
        // written go first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletion stops as soon as the total fits. With maxSize 100 and files of 60 (oldest), 50
        // and 30, only the 60 goes, leaving 80. A single file larger than maxSize is deleted too,
        // even one just written.
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            total -= file.length();
            // The memory copy is dropped along with the file, so get does not keep serving a
            // bitmap whose file was trimmed.
            memoryCache.remove(file.getName());
            file.delete();
        }
    }
}
