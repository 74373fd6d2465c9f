/*
 * Fetches the invite page through getChatInvite on a background thread, and onResult posts it
 * unchecked. It posts the same ChatInvitePageAvailableEvent as ChatInvitePageLoadTask, so a
 * listener renders whichever page arrives without knowing which task sent it.
 */
package invitetasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.response.chatInvite.ChatInviteResponse;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Loads the chat invite page shown to a user who has not asked for an invite yet, and announces
 * it with ChatInvitePageAvailableEvent.
 */
public class UserProfileLoadTask extends ContextAsyncTask<Void, Void, ChatInviteResponse> {

    public UserProfileLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected ChatInviteResponse doInBackground(Void... params) {
        return new MobileApiClient().getChatInvite();
    }

    @Override
    protected void onResult(ChatInviteResponse chatInviteResponse) {
        AppBus.getInstance().post(new ChatInvitePageAvailableEvent(chatInviteResponse));
    }
}
