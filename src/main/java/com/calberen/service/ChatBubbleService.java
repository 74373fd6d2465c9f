/*
 * Runs a bound service that shows a floating chat bubble in its own window and reacts to app bus
 * events. Activities bind through the local binder and call attachHost, which stores the host
 * callback and a weak reference to the activity. Most other methods need that activity reference
 * before they act. Bus events for the Q&A button, smart triggers, login, logout and favourites
 * either change the bubble and coachmark timer or call into the attached activity. Show and hide
 * requests go through a shared handler, so only the latest request takes effect.
 */
package com.calberen.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.event.qna.ShowQnaFloatingBtn;
import com.calberen.event.smartTriggers.SmartTriggerAvailableEvent;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.trigger.SmartTriggerCalloutDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.event.bus.Produce;

@SuppressWarnings({"SameParameterValue"})
public class ChatBubbleService extends Service {


    private final IBinder binder = new LocalBinder();
    public static SmartTriggerResponse activeTrigger;
    private SmartTriggerCalloutDialog calloutDialog = null;
    private View CalloutView;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private ImageView closeIcon;
    private View bubbleView;
    private View bubbleAnchor;
    private ChatHost callback;
    private WindowManager windowManager;
    // Runs once, on the Timer's own thread, so it posts its work to the handler. The coachmark
    // preference is only read when the Q&A button is shown, a host is attached and the activity
    // still allows the button. Either way the state becomes TIMER_COMPLETED, which keeps
    // onShowQnaFloatingButton from scheduling this task again. A TimerTask cannot be scheduled
    // twice.
    private TimerTask askTimerTask = new TimerTask() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(NmobApplication.qnaFloatingButtonShown && ChatBubbleService.this.callback != null && AppUtils.showQnaFloatingButton(activityRef.get())) {
                        SharedPrefUtil.getInstance().showAskCoachmark();
                    }

                    timerState = TimerState.TIMER_COMPLETED;

                }
            });
        }
    };

    // Tracks the coachmark timer: IDLE until first scheduled, STARTED while pending, COMPLETED
    // after it fires. It never returns to IDLE.
    enum TimerState {
        TIMER_IDLE,
        TIMER_STARTED,
        TIMER_COMPLETED
    }

    private SensorManager sensorManager;
    private final int showDelayMs = 100;
    private final int hideDelayMs = 200;
    private final int snapDurationMs = 700;
    private final int dragThreshold = 75;
    private final int tapSlop = 100;
    private final int idleDelayMs = 1000;
    private final int edgeMarginDp = 10;
    private final int cancelZoneSize = 90;
    private final int touchSlop = 30;

    private TimerState timerState = TimerState.TIMER_IDLE;

    private final int askTimeoutMs = 15000;

    // Starts true so the first showBubble snaps the bubble to an edge; showBubble then clears it.
    boolean snapPending = true;
    int bubbleSize = 0;

    int expandedBubbleSize = 0;

    int cancelBubbleBottomMargin = 0;
    int statusBarHeight = 0;
    private int rightEdgeX = 0;
    private int bottomEdgeY = 0;
    // Held weakly so the service does not keep a destroyed activity in memory; every use checks
    // both the reference and get() for null.
    private WeakReference<NMobFragmentActivity> activityRef = null;
    private boolean pendingShow = false;
    private boolean isDragging = false;
    private boolean sensorEnabled = false;


    private boolean qnaAskDisabled = false;

    private boolean calloutShowing = false;
    private boolean timerRunning = false;
    private boolean isHidden = false;

    private Runnable hideCalloutTask = new Runnable() {
        @Override
        public void run() {
            hideCallout();
        }
    };
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    // Message 100 shows the bubble unless isHidden is set; message 200 hides the bubble and the
    // close icon. Any pending 100 and 200 messages are removed first, so a queued request cannot
    // undo a later one. The handler is bound to the looper of the thread that creates the service.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(200);
            removeMessages(100);
            switch (msg.what) {
                case 100:
                    if (ChatBubbleService.this.bubbleView != null && !ChatBubbleService.this.isHidden) {
                        ChatBubbleService.this.bubbleView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 200:
                    if (ChatBubbleService.this.bubbleView != null)
                        ChatBubbleService.this.bubbleView.setVisibility(View.GONE);
                    if (ChatBubbleService.this.closeIcon != null)
                        ChatBubbleService.this.closeIcon.setVisibility(View.GONE);
                    break;

            }
        }
    };

    // Set by onLoggedIn and consumed by attachHost, which opens the drawer once an activity is
    // present.
    boolean loggedInPending = false;


    /**
     * Simple animation that animates bubble between two points.
     */
    private void animateBubble(final int startX, final int startY, final int endX, final int endY, final int duration, Interpolator interpolator) {
        // The invisible anchor view only drives the animation's timing. Each frame moves the
        // bubble's window through WindowManager, because a window's position cannot be animated as
        // a view transform. bubbleView must already be attached with WindowManager.LayoutParams.
        bubbleAnchor.setVisibility(View.INVISIBLE);
        Animation ani = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
                // Linear blend between start and end. With an overshoot interpolator,
                // interpolatedTime briefly goes above 1, so the bubble passes the target and
                // settles back.
                int newX = startX + (int) ((endX - startX) * interpolatedTime);
                int newY = startY + (int) ((endY - startY) * interpolatedTime);
                params.x = newX;
                params.y = newY;
                windowManager.updateViewLayout(bubbleView, params);
            }

        };
        ani.setDuration(duration);
        ani.setInterpolator(interpolator);
        bubbleAnchor.startAnimation(ani);
    }

    public interface ChatHost {


    }

    public void onBubbleTick() {


    }

    // Stores the trigger in the static activeTrigger, then reports it to both analytics backends.
    // Each report is wrapped on its own, so a failure in the first still lets the second run, and
    // neither can stop the caller.
    private void showSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        NmobApplication.smartTriggerShown = true;
        activeTrigger = smartTriggerResponse;
        smartTriggerResponse.getTriggerType();
        try {
            AnalyticsHelper.sendEvent("smarttrigger", smartTriggerResponse.getSmartTriggerInput().getTriggerEventName(), AnalyticsHelper.chatTypeName(smartTriggerResponse.getTriggerType()), 1L);
        } catch (Exception e) {
        }
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("triggerevent", smartTriggerResponse.getSmartTriggerInput().getTriggerEventName());
            properties.put("triggertype", AnalyticsHelper.chatTypeName(smartTriggerResponse.getTriggerType()));
            AnalyticsTracker.track2("smarttrigger", properties);
        } catch (Exception e) {
        }
    }

    // Moves the bubble to whichever side its centre is nearer and keeps it vertically on screen.
    // For example, with display width 1080, bubbleSize 150 and x 300, the centre is 375 < 540, so
    // finalX is 0. The duration is 700 * 300 / 1080 = 194 ms. A bubble already at its edge gets a
    // 0 ms animation.
    private void snapToEdge() {
        if (bubbleView == null)
            return;
        WindowManager.LayoutParams bubbleParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();

        int finalX = 0, finalY = bubbleParams.y;
        boolean leftEdge = bubbleParams.x + (bubbleSize / 2) < (windowManager.getDefaultDisplay().getWidth() / 2);

        // If the bubble's bottom plus the status bar would pass the display height, it is clamped
        // to height - bubbleSize - statusBarHeight. A negative y is clamped to 0.
        if ((bubbleParams.y + bubbleSize + statusBarHeight) > windowManager.getDefaultDisplay().getHeight())
            finalY = windowManager.getDefaultDisplay().getHeight() - bubbleSize - statusBarHeight;
        else if (bubbleParams.y < 0)
            finalY = 0;
        if (leftEdge == true)
            finalX = 0;
        else
            finalX = windowManager.getDefaultDisplay().getWidth() - (bubbleSize);


        animateBubble(bubbleParams.x, bubbleParams.y, finalX, finalY, snapDurationMs * Math.abs(finalX - bubbleParams.x) / windowManager.getDefaultDisplay().getWidth(), new OvershootInterpolator());

    }

    // Does nothing unless the callout is marked showing, so repeated calls do not remove the
    // dialog window twice. Pending hide callbacks are dropped before the window is removed.
    private void hideCallout() {
        if (calloutShowing) {
            calloutShowing = false;
            CalloutView.setVisibility(View.GONE);
            calloutDialog.removeCallbacks(hideCalloutTask);
            windowManager.removeViewImmediate(calloutDialog);
        }
    }


    // Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
    // does not exist.
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public boolean isBubbleVisible() {
        return (bubbleView != null && bubbleView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != orientation)
            orientation = newConfig.orientation;

    }

    // All sizes and edge positions come from the display size at creation and are not recomputed
    // on rotation. If a dimension resource is missing, the exception is caught and every later
    // assignment is skipped. Fields then keep their defaults, for example bubbleSize 0 and
    // windowManager null.
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            AppBus.getInstance().register(this);
            bubbleSize = getResources().getDimensionPixelSize(R.dimen.bubble_size);

            expandedBubbleSize = getResources().getDimensionPixelSize(R.dimen.bubble_size_expanded);

            cancelBubbleBottomMargin = getResources().getDimensionPixelSize(R.dimen.cancel_bubble_bottom_marging);

            activeTrigger = null;
            this.statusBarHeight = this.getStatusBarHeight();
            windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
            this.rightEdgeX = windowManager.getDefaultDisplay().getWidth() - bubbleSize;
            // Keeps room for the cancel bubble's bottom margin plus two bubble heights at the
            // bottom of the screen.
            this.bottomEdgeY = windowManager.getDefaultDisplay().getHeight() - cancelBubbleBottomMargin - (bubbleSize * 2);
            qnaAskDisabled = !NmobApplication.qnaFloatingButtonShown;
            calloutDialog = new SmartTriggerCalloutDialog(this);
            SharedPrefUtil.getInstance().showAskCoachmark();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer calls this service after it
        // is destroyed.
        AppBus.getInstance().unregister(this);
        disableSensor();
    }


    // Rebuilds the attached activity's options menu after favourites change.
    @Produce
    public void onFavouritesChanged(FavouriteDataChangedEvent favouriteChangedEvent) {
        if (favouriteChangedEvent != null && activityRef != null && activityRef.get() != null)
            activityRef.get().invalidateOptionsMenu();
    }

    @Produce
    public void onLoggedIn(UserSignedInEvent userSignedInEvent) {
        if (userSignedInEvent != null && userSignedInEvent.isSuccessfull()) {
            this.loggedInPending = true;
        }
    }

    @Produce
    public void onLoggedOut(LoggedOutEvent loggedOutEvent) {
        if (loggedOutEvent != null && activityRef != null && activityRef.get() != null) {
            activityRef.get().openLeftDrawer();
        }
    }


    // Schedules the coachmark timer only when the server variable and the stored preference both
    // allow it and the timer is still idle. showAskCoachmark is also called here, and may have
    // effects beyond returning a value.
    @Produce
    public void onShowQnaFloatingButton(ShowQnaFloatingBtn showQna) {
        if (showQna != null) {
            if (ServerVariableUtils.serverVariableResponse.qnaShowAskCoachmark && SharedPrefUtil.getInstance().showAskCoachmark()) {
                if (timerState == TimerState.TIMER_IDLE) {

                    new Timer().schedule(askTimerTask, ServerVariableUtils.serverVariableResponse.qnaAskCochmarkTimeout);
                    timerState = TimerState.TIMER_STARTED;
                }
            }
            // When the bubble is not visible, its window is moved to the right edge at 0.72310406
            // of the display height before showing (1388 px on a 1920 px display).
            if (bubbleView != null && bubbleView.getVisibility() != View.VISIBLE) {
                WindowManager.LayoutParams bubbleParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
                bubbleParams.x = rightEdgeX;
                bubbleParams.y = (int) (windowManager.getDefaultDisplay().getHeight() * 0.72310406f);
                windowManager.updateViewLayout(bubbleView, bubbleParams);
            }
            NmobApplication.qnaFloatingButtonShown = true;
            showBubble();
        }
    }


    @Produce
    public void onSmartTriggerReceived(SmartTriggerAvailableEvent smartTriggerAvailableEvent) {
        if (smartTriggerAvailableEvent != null && smartTriggerAvailableEvent.getSmartTriggerResponse() != null && activityRef != null && activityRef.get() != null) {
            if (smartTriggerAvailableEvent.getSmartTriggerResponse().isShowTrigger()) {
                // Forced triggers are shown at once. Other triggers are shown only if the
                // activity's handleSmartTrigger returns true.
                if (smartTriggerAvailableEvent.getSmartTriggerResponse().isForceTrigger() || activityRef.get().handleSmartTrigger(smartTriggerAvailableEvent.getSmartTriggerResponse())) {
                    showSmartTrigger(smartTriggerAvailableEvent.getSmartTriggerResponse());
                }
            }
        }
    }


    public void enableSensor() {

        if (sensorManager != null) {
        }
        sensorEnabled = true;

    }

    // Passing a null callback detaches the host and hides any callout. A login recorded while no
    // activity was attached opens the left drawer once here, and the flag is then cleared.
    public void attachHost(ChatHost callback, NMobFragmentActivity activity) {
        this.callback = callback;
        this.activityRef = new WeakReference<>(activity);
        if (callback == null) {
            hideCallout();
        } else if (SharedPrefUtil.getInstance().showAskCoachmark() && timerState == TimerState.TIMER_COMPLETED && AppUtils.showQnaFloatingButton(activityRef.get()) && NmobApplication.qnaFloatingButtonShown) {
        }
        if (callback != null && this.activityRef != null && this.activityRef.get() != null && loggedInPending) {
            this.activityRef.get().openLeftDrawer();
            loggedInPending = false;
        }
    }

    // Sends the show message only while an activity is attached and allows the Q&A button. The
    // snap to an edge happens just on the first such call.
    public void showBubble() {
        if (activityRef != null && activityRef.get() != null && AppUtils.showQnaFloatingButton(activityRef.get())) {
            handler.sendEmptyMessage(100);
            if (snapPending) {
                snapToEdge();
                snapPending = false;
            }
        }
    }

    public void disableSensor() {
        if (sensorManager != null) {
        }
        sensorEnabled = false;

    }

    public void hideBubble() {
        setCollapsed(false);
    }

    // Hands in-process clients the service instance itself, so they call its methods directly.
    public class LocalBinder extends Binder {
        public ChatBubbleService getService() {
            return ChatBubbleService.this;
        }
    }

    public void setCollapsed(boolean isRightIconTouched) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
    // intents are delivered.
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return Service.START_NOT_STICKY;
    }

}
