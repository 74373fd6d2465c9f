/*
 * Loads an image for a URL, from ImageCacheUtils when it holds it and otherwise by a blocking
 * Picasso download, and sets the result on the view once the task completes.
 */
package task.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;

import com.calberen.utils.image.ImageCacheUtils;
import com.calberen.utils.image.PicassoUtils;

import com.squareup.picasso.Picasso;

public class ImageLoadTask extends AsyncTask<Button,Integer,Drawable> {

    ImageView imageView;
    String imageUrl;
    Button button;
    Context context;

    public ImageLoadTask(Context context, ImageView imageView,String imageUrl){
        this.imageView=imageView;
        this.imageUrl=imageUrl;
        this.context=context;
    }


    @Override
    protected Drawable doInBackground(Button... params) {
        if(ImageCacheUtils.isImageAvailable(imageUrl)){
            Drawable drawable=ImageCacheUtils.getImage(imageUrl, context);
            return drawable;
        }else {
            try {
                PicassoUtils.getPicasso();
                // get() blocks until the bitmap is downloaded, which is why it runs in
                // doInBackground.
                Bitmap bitmap = Picasso.with(context).load(imageUrl).get();
                Drawable drawable = new BitmapDrawable(bitmap);
                return drawable;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);
        // Each target is set only when present; the image view comes from the constructor.
        if(drawable!=null && imageView!=null) {
                    imageView.setImageDrawable(drawable);
        }
        if(drawable!=null && button!=null){
                    button.setBackground(drawable);
            }
        }
    }
