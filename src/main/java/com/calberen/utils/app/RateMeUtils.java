/*
 * Configures and shows the rate-the-app dialog. Its launch and day thresholds come from server
 * variables, its text is fixed, and its listener is bound to the same activity.
 */
package com.calberen.utils.app;

import androidx.fragment.app.FragmentActivity;

import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.ServerVariableUtils;

import rateme.RateMeDialog;
import ui.rating.RateMeDialogListener;

public class RateMeUtils {

	public static void init(FragmentActivity context) {
		RateMeDialog rateMeDialog = new RateMeDialog(context);
		// ServerVariableUtils.serverVariableResponse must be loaded before init is called, since
		// its fields are read without a null check.
		ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;
		rateMeDialog.setPromptThresholds(
				serverVariableResponse.minLaunchesUntilInitialPrompt,
				serverVariableResponse.minDaysUntilInitialPrompt,
				serverVariableResponse.minLaunchesUntilNextPrompt,
				serverVariableResponse.minDaysUntilNextPrompt);
		rateMeDialog
				.setMessage("Liked the Acmefone app? Please take a moment to rate us");
		rateMeDialog.setTitle("Rate this app");
		rateMeDialog.setPositiveButtonText("Rate now");
		rateMeDialog.setListener(new RateMeDialogListener(context));
		rateMeDialog.show();
	}
}
