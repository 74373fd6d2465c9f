/*
 * Loads a sampled set of frames for a rotating image view on a background thread, showing a
 * horizontal progress dialog meanwhile, and posts the result to AppBus as a BitmapLoadEvent. The
 * constructor shows the dialog at once, so it must run on the main thread with a live activity.
 * Frames come from ImageCache when frame "01" is already cached, otherwise from PicassoUtils and
 * are then cached; each is kept as a lower-resolution copy.
 */
package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import api.ImageCache;

import com.calberen.event.AppBus;
import com.calberen.event.BitmapLoadEvent;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.RotatingImageView;

import java.util.ArrayList;
import java.util.List;

public class RotatingImageLoadTask extends AsyncTask<Void,Integer,List<RotatingImageView.BitmapHolder>> {
    private Integer frameCount;
    private ProgressDialog progressDialog;
    private String baseUrl;
    private ImageView imageView;
    /**
     * Volatile because the dialog's back handler clears it on the main thread while doInBackground
     * reads it on the worker.
     */
    private volatile boolean running = true;
    Context context;

    public RotatingImageLoadTask(Activity activity, String baseUrl, ImageView imageView, Integer frameCount) {
        this.baseUrl=baseUrl;
        this.frameCount=frameCount;
        this.imageView=imageView;
        this.context=activity;

        progressDialog=new ProgressDialog(activity){

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                running = false;
                this.dismiss();
                activity.onBackPressed();
            }
        };

        progressDialog.setMax(100);
        // Not cancelable, so only the overridden back handler can close the dialog early.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    /**
     * Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, which also clears the
     * memory cache.
     */
    public void dismissAndCancel(boolean mayCancel){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.cancel(mayCancel);
    }

    @Override
    protected List<RotatingImageView.BitmapHolder> doInBackground(Void... params) {
        List<RotatingImageView.BitmapHolder> bitmapList=new ArrayList<RotatingImageView.BitmapHolder>();
        try{
            // The cache check is made once, for frame 01, and decides the source of every frame.
            boolean isImageInCache = ImageCache.getInstance().hasBitmap(EndPointUtils.getActualImageUrlFor360(baseUrl, "01"));
            // step through about 20 evenly spaced frames, at least one frame at a time
            for(int i=1;i<=frameCount;i=i+Math.max(1, frameCount/20)){
                // Frame numbers are padded to two digits, so 4 becomes "04".
                String frameNumber=i<10?"0"+i:i+"";
                String url=EndPointUtils.getActualImageUrlFor360(baseUrl,frameNumber);
                if (running) {
                    Bitmap bitmap;
                    if(isImageInCache){
                        bitmap=ImageCache.getInstance().getBitmap(url);
                    }else{
                        bitmap=PicassoUtils.getInstance().getImageBitmap(imageView,url);
                        ImageCache.getInstance().putBitmap(url,bitmap);
                    }
                    bitmapList.add(new RotatingImageView.BitmapHolder(url,PicassoUtils.getInstance().createLowResolutionBitmap(bitmap,2)));

                    // Progress is i as a percent of frameCount, so frame 70 of 72 reports 97
                    // before the final 100.
                    publishProgress(i*100/frameCount);
                }else{
                    // A back press discards frames loaded so far; the empty list is still posted
                    // by onPostExecute.
                    bitmapList.clear();
                    break;
                }
            }
            publishProgress(100);
        }catch (OutOfMemoryError oom){
            // Out of memory drops all frames, then the main thread shows a toast and finishes the
            // activity.
            bitmapList.clear();
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"You have many applications running in the background, please close some applications and try again",Toast.LENGTH_LONG).show();
                    ((Activity)context).finish();
                }
            });
        }finally{
            // An empty result, from zero frames, a back press or an out-of-memory error, frees the
            // memory cache.
            if(bitmapList.size() == 0){
                ImageCache.getInstance().clearMemory();
            }
        }
        return bitmapList;
    }

    @Override
    protected void onPostExecute(List<RotatingImageView.BitmapHolder> bitmapHolders) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(bitmapHolders != null){
            AppBus.getInstance().post(new BitmapLoadEvent(bitmapHolders));
        }
    }

    @Override
    protected void onProgressUpdate(Integer... cur) {
        super.onProgressUpdate(cur);
        (progressDialog).setProgress(cur[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        ImageCache.getInstance().clearMemory();
    }
}
