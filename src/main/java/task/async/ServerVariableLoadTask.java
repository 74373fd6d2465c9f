/*
 * Restores server variables that AppFirstCallTask saved to serverVariable.json into
 * ServerVariableUtils, off the main thread.
 */
package task.async;

import android.os.AsyncTask;

import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.ServerVariableUtils;

public class ServerVariableLoadTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        ServerVariableResponse serverVariableResponse=JsonStorageManager.getInstance().getDetail
                (ServerVariableResponse.class, "serverVariable.json");
        // If nothing is stored, the value already in memory is kept.
        if(serverVariableResponse!=null){
            ServerVariableUtils.serverVariableResponse=serverVariableResponse;
        }
        return null;
    }

}
