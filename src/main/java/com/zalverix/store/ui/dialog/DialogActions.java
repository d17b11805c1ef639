package com.zalverix.store.ui.dialog;

/**
 * Callbacks of the app's choice dialogs.
 */
public final class DialogActions {

    private DialogActions() {
    }

    /** The user's answer; which tells the dialog's mode, data what the dialog hands on (may be null). */
    public interface ChoiceCallback {
        void onConfirm(int which, Object data);

        void onCancel(int which);
    }
}
