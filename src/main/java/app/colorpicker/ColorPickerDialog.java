/*
 * Shows a two-tab color picker dialog, with a wheel page and an exact-value page, and tracks the
 * color being edited. show builds the tabs and the dialog, registers with EventBus and returns
 * this instance's id. The callback arrives later in a ColorPickedEvent carrying that id. Both
 * pages report edits through onColorChanged, which stores the color and forwards it. OK reports
 * the current color, Cancel or Back report the initial color, and each path ends in
 * finishWithColor, which leaves the bus.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorPickerDialog implements ColorListener, TabHost.OnTabChangeListener {

    /**
     * A static counter shared by all instances. Each new dialog takes the next value, so an event
     * can be matched to exactly one dialog.
     */
    private static int dialogId = 0;
    private final int id = dialogId++;

    private final Context context;
    private final int initialColor;
    private int color;
    private final boolean showOpacity;
		
    private int themeId;

    /**
     * Tag of the last selected tab, so that rebuilding the tabs reopens it. It is null until the
     * first tab change, and the wheel is used then.
     */
    private String currentTab;

    private WheelPage wheelPage;
    private ExactPage exactPage;

    private Dialog dialog;

    private TabHost tabHost;
    private View dialogView;
		
    private ColorPickerCallback colorListener;

    public ColorPickerDialog(Context context, int initialColor, boolean showOpacity) {
        this.context = context;
        this.initialColor = initialColor;
        this.color = initialColor;
        this.showOpacity = showOpacity;
    }
		
    /**
     * The callback is only known once a matching ColorPickedEvent has arrived. Without it nothing
     * is reported, but the dialog still unregisters from the bus.
     */
    private void finishWithColor(int color) {
        if (colorListener != null) {
            colorListener.onColorChanged(color);
            colorListener.onFinished();
        }
        EventBus.getDefault().unregister(this);
    }

    private void setupTabs(View view) {
        tabHost = (TabHost)view.findViewById(android.R.id.tabhost);
        tabHost.setup();
        // Clearing the tabs and the listener lets setupTabs run again on the same view. Adding the
        // first tab makes it current, and with the listener detached that does not reach
        // onTabChanged mid-setup.
        tabHost.clearAllTabs();
        tabHost.setOnTabChangedListener(null);

        // Each call builds a fresh page object for the tag, replacing any earlier one. The page is
        // seeded with the current color, so a rebuild keeps the edit in progress.
        TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tab) {
                if (tab.equals("wheel")) {
                    wheelPage = new WheelPage(initialColor, color, showOpacity, ColorPickerDialog.this);
                    return wheelPage.createView(context);
                }
                if (tab.equals("exact")) {
                    exactPage = new ExactPage(initialColor, color, showOpacity, ColorPickerDialog.this);
                    return exactPage.createView(context);
                }
                return null;
            }
        };

        TabHost.TabSpec wheelTab = tabHost.newTabSpec("wheel").setIndicator(context.getString(StringIds.color_picker_wheel)).setContent(tabContentFactory);
        tabHost.addTab(wheelTab);

        TabHost.TabSpec exactTab = tabHost.newTabSpec("exact").setIndicator(context.getString(StringIds.color_picker_exact)).setContent(tabContentFactory);
        tabHost.addTab(exactTab);

        tabHost.setOnTabChangedListener(this);
        tabHost.setCurrentTabByTag(currentTab != null ? currentTab : "wheel");
    }

    @Override  // ColorListener
    public void onColorChanged(int color) {
        this.color = color;
        if (colorListener != null) {
            colorListener.onColorChanged(color);
        }
    }

    @SuppressLint("InflateParams")
    public int show() {
        // Recorded so onEventMainThread can tell whether the theme changed after the dialog
        // opened.
        themeId = ColorPickerUtils.getThemeId(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        dialogView = layoutInflater.inflate(ImageStore.dialog_color_picker, null);

        setupTabs(dialogView);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(dialogView)
             .setCancelable(true)
             .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishWithColor(color);
            }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishWithColor(initialColor);
            }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finishWithColor(initialColor);
            }
        });

        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // AlertDialog windows can carry these flags, which keep the soft keyboard from appearing.
        // Clearing them lets the exact page's text fields receive input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        EventBus.getDefault().register(this);

        return id;
    }
		
    @Subscribe(threadMode = ThreadMode.MAIN)  // EventBus
    public void onEventMainThread(ColorPickedEvent event) {
        // Events for other dialogs are ignored. A matching event supplies the callback and, if the
        // theme id has changed, rebuilds the tabs inside the existing dialog view.
        if (event.getDialogId() == id) {
            int themeId = ColorPickerUtils.getThemeId(context);
            if (this.themeId != themeId) {
                this.themeId = themeId;
                setupTabs(dialogView);
            }
            this.colorListener = event.getCallback();
        }
    }

    @Override  // OnTabChangeListener
    public void onTabChanged(String tabId) {
        // Switching to the wheel pushes the shared color into the wheel. Switching to exact
        // refreshes the fields and the preview from it, so an edit on one page shows on the other.
        currentTab = tabId;
        if (tabId.equals("wheel") && wheelPage != null) {
            exactPage.hideKeyboard(context);
            wheelPage.setColor(context, color);
        } else if (tabId.equals("exact") && exactPage != null) {
            wheelPage.resume(context);
            exactPage.showColor(context, color);
        }
    }

}
