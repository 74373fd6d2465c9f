/*
 * Calls the client's getChatStatus on a background thread, and onResult posts the reply unchecked
 * as a UserProfileDataAvailableEvent. The task keeps no state of its own; the activity goes only
 * to ContextAsyncTask.
 */
package invitetasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.UserProfileDataAvailableEvent;
import com.calberen.response.BaseResponseWrapper;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Records in the user's profile that they asked for a chat invite, and announces the reply with
 * UserProfileDataAvailableEvent.
 */
public class ChatInviteSubmitTask extends ContextAsyncTask<Void, Void, BaseResponseWrapper> {

    public ChatInviteSubmitTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        return new MobileApiClient().getChatStatus();
    }

    @Override
    protected void onResult(BaseResponseWrapper response) {
        AppBus.getInstance().post(new UserProfileDataAvailableEvent(response));
    }
}
