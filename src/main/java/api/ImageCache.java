/*
 * Keeps thumbnails in a disk cache that is opened on a background task and shared through a static
 * singleton. init must run before getInstance returns anything. It starts the open, and until that
 * finishes, getBitmap and hasBitmap block on the lock, which the opening task releases with
 * notifyAll. Keys are reduced to their hashCode string before use. Asynchronous loads run
 * getBitmap in the background and report the result to a Callback.
 */
package api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import storage.DiskBitmapCache;

public class ImageCache {
  private static ImageCache instance;
  private static DiskBitmapCache diskCache;
  private final Object lock = new Object();
  /**
   * Starts true and is cleared only by InitDiskCacheTask. Readers wait while it holds. putBitmap
   * does not wait; it just skips storing while diskCache is still null.
   */
  private boolean initializing = true;
  private Context context;

  private ImageCache(Context cxt) {
    this.context = cxt;

  }

  private void storeBitmap(String key, Bitmap value) {
    String fKey = hashKey(key);
    synchronized (lock) {
      // An existing entry for the hashed key is kept, not overwritten.
      if (diskCache != null && diskCache.get(fKey) == null) {
        diskCache.put(fKey, value);
      }
    }
  }

  public static String hashKey(String key) {
    if (key != null && !key.isEmpty()) {
      // Keys with equal hashCode values share one entry. A null or empty key becomes the empty
      // string.
      String fKey = "" + key.hashCode();
      return fKey;
    } else {
      return "";
    }
  }

  public static void init(Context cxt) {
    instance = new ImageCache(cxt);
    instance.openDiskCache();
  }

  public void clearMemory() {
    if (diskCache != null) {
      diskCache.clearCache();
    }
  }

  public Bitmap getBitmap(String key) {
    synchronized (lock) {
      while (initializing) {
        try {
          // Interrupts are swallowed, and the loop keeps waiting until initialization finishes.
          lock.wait();
        } catch (InterruptedException e) {
        }
      }
      if (diskCache != null) {
        String fKey = hashKey(key);

        Bitmap bitmap = diskCache.get(fKey);
        return bitmap;
      }
      return null;
    }
  }

  public boolean hasBitmap(String key) {
    synchronized (lock) {
      while (initializing) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
        }
      }
      return diskCache != null && (diskCache.get(hashKey(key)) != null);
    }

  }

  public void openDiskCache() {
    File diskCacheDir = DiskBitmapCache.getDiskCacheDir(context, "thumbnails");
    new InitDiskCacheTask().execute(diskCacheDir);
  }

  public static ImageCache getInstance() {
    return instance;
  }

  public void putBitmap(String key, Bitmap value) {
    if (value != null && key != null) {
      storeBitmap(key, value);
    }
  }

  public void loadBitmapAsync(String key, Callback callback) {
    new LoadBitmapTask(key, callback).execute();
  }

  class InitDiskCacheTask extends AsyncTask<File, Void, Void> {

    @Override
    protected Void doInBackground(File... params) {
      synchronized (lock) {
        File cacheDir = params[0];
        // Passes 10 * 1024 * 1024 * 3 = 31,457,280 as the size argument. The flag is cleared and
        // waiters are woken even if open returned null, in which case readers get null or false.
        diskCache = DiskBitmapCache.open(context, cacheDir, 10 * 1024 * 1024 * 3);
        initializing = false;
        lock.notifyAll();
        return null;
      }
    }
  }

  public interface Callback {
    void onLoaded(String key, Bitmap value);

    void onError();
  }

  class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    String key;
    Callback callback;

    public LoadBitmapTask(String key, Callback callback) {
      this.key = key;
      this.callback = callback;

    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      if (callback != null) {
        if (bitmap != null)
          callback.onLoaded(key, bitmap);
        else {
          callback.onError();
        }

      }

    }

    @Override
    protected Bitmap doInBackground(Void... params) {
      // May block here until the disk cache is open. onPostExecute then calls onError for a miss.
      Bitmap bitmap = getBitmap(key);
      return bitmap;
    }
  }

}
