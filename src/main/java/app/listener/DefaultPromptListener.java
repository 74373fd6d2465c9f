/*
 * Implements AlertManager without adding any members of its own.
 */
package app.listener;

import app.alert.AlertManager;

public class DefaultPromptListener implements AlertManager {
}
