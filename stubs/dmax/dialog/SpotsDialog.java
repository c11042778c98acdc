// Stand-in for the SpotsDialog progress dialog: a plain AlertDialog with the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * build gives a plain AlertDialog, without the library's animated progress spots.
 */
public class SpotsDialog {
    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).create();
        }
    }
}
