/*
 * Builds the app's two-button alert dialogs. Each public factory looks up a title, a message and
 * two button labels through the MessageResourceBundle for the given activity. It then passes them,
 * with the caller's two click listeners, to one private helper that assembles an AlertDialog. The
 * dialogs are returned created but not shown, so the caller decides when to call show() and
 * supplies what each button does.
 */
package com.zalvevo.myurbtix.mobile.builder;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalvevo.myurbtix.mobile.R;
import com.zalvevo.myurbtix.mobile.WebContainerActivity;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;

public class DialogBuilder {
    /**
     * Ticket-count prompt: confirm runs the positive listener and cancel the negative one. Labels
     * are looked up on every call rather than cached, so each new dialog shows whatever the bundle
     * returns at that moment.
     */
    public static AlertDialog createTicketCountDialog(WebContainerActivity activity,
                                                      MessageResourceBundle messageResourceBundle,
                                                      DialogInterface.OnClickListener positiveButtonListener,
                                                      DialogInterface.OnClickListener negativeButtonListener) {
        return DialogBuilder.createDialog(activity,
                "",
                messageResourceBundle.getString(activity, R.string.msg_ticketcount),
                messageResourceBundle.getString(activity, R.string.msg_confirm),
                positiveButtonListener,
                messageResourceBundle.getString(activity, R.string.msg_cancel),
                negativeButtonListener);
    }

    /**
     * Network-failure prompt: the positive listener is attached to the retry label and the
     * negative one to the exit label, so callers must pass their retry handler first and their
     * exit handler second.
     */
    public static AlertDialog createRetryDialog(WebContainerActivity activity,
                                                MessageResourceBundle messageResourceBundle,
                                                DialogInterface.OnClickListener positiveButtonListener,
                                                DialogInterface.OnClickListener negativeButtonListener) {
        return DialogBuilder.createDialog(activity,
                messageResourceBundle.getString(activity, R.string.msg_errors),
                messageResourceBundle.getString(activity, R.string.msg_network_errors),
                messageResourceBundle.getString(activity, R.string.msg_retry),
                positiveButtonListener,
                messageResourceBundle.getString(activity, R.string.msg_exit),
                negativeButtonListener);
    }

    /**
     * Exit confirmation: yes triggers the positive listener and no triggers the negative one, so
     * the listener passed first holds the leave-the-app behaviour.
     */
    public static AlertDialog createExitDialog(WebContainerActivity activity,
                                               MessageResourceBundle messageResourceBundle,
                                               DialogInterface.OnClickListener positiveButtonListener,
                                               DialogInterface.OnClickListener negativeButtonListener) {
        activity.getTicketCount();

            // Normal exit popup.
            return DialogBuilder.createDialog(activity,
                    messageResourceBundle.getString(activity, R.string.msg_exit),
                    messageResourceBundle.getString(activity, R.string.msg_exit_app),
                    messageResourceBundle.getString(activity, R.string.msg_yes),
                    positiveButtonListener,
                    messageResourceBundle.getString(activity, R.string.msg_no),
                    negativeButtonListener);
    }

    /**
     * Asks before handing off to an external browser. As with the exit dialog, yes maps to the
     * positive listener and no to the negative one.
     */
    public static AlertDialog createOpenExternalBrowserDialog(WebContainerActivity activity,
                                               MessageResourceBundle messageResourceBundle,
                                               DialogInterface.OnClickListener positiveButtonListener,
                                               DialogInterface.OnClickListener negativeButtonListener) {
            // Open external browser popup.
            return DialogBuilder.createDialog(activity,
                    messageResourceBundle.getString(activity, R.string.msg_open_browser_title),
                    messageResourceBundle.getString(activity, R.string.msg_open_browser_message),
                    messageResourceBundle.getString(activity, R.string.msg_yes),
                    positiveButtonListener,
                    messageResourceBundle.getString(activity, R.string.msg_no),
                    negativeButtonListener);
    }


    /**
     * Shared assembly step for every factory above. All builder setters run before create(),
     * because the created dialog carries only the values set by then. The dialog is not shown
     * here.
     */
    private static AlertDialog createDialog(WebContainerActivity activity,
                                            String title, String message,
                                            String positiveButtonLabel, DialogInterface.OnClickListener positiveButtonListener,
                                            String negativeButtonLabel, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonLabel, positiveButtonListener);
        builder.setNegativeButton(negativeButtonLabel, negativeButtonListener);

        return builder.create();
    }
}
