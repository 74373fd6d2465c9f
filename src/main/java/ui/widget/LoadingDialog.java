/*
 * Non-cancelable progress dialog with a fixed loading message. Pressing back dismisses it and
 * forwards the back press to the host activity, which must be an NMobFragmentActivity for the cast
 * to succeed.
 */
package ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calberen.activity.base.NMobFragmentActivity;

public class LoadingDialog extends ProgressDialog {

    Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        this.setCancelable(false);
        this.setMessage("Loading ..");

        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
        ((NMobFragmentActivity) context).onBackPressed();
    }

}
