/*
 * Wraps a nonzero install error code in a Status-based exception whose message reads "Install
 * Error(code): detail", where detail is the code's name and documentation anchor when
 * InstallErrorCodes knows both.
 */
package appupdate;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import installerrors.InstallErrorCodes;
import status.StatusException;

public final class InstallException extends StatusException {
    public InstallException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode)));
        // The check runs after super, so the Status and message are built even for zero before
        // IllegalArgumentException is thrown.
        if (errorCode == 0) throw new IllegalArgumentException("errorCode should not be 0.");
    }

    private static String formatMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        Object[] args = new Object[2];
        args[0] = errorCode;
        HashMap names = InstallErrorCodes.NAMES;
        Integer code = errorCode;
        String detail = "";
        // Append the error name and its documentation anchor only when both are known
        if (names.containsKey(code) && InstallErrorCodes.ANCHORS.containsKey(code)) {
            detail = names.get(code) + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#" + InstallErrorCodes.ANCHORS.get(code) + ")";
        }
        // A code found in neither map, say 99, yields "Install Error(99): " with an empty detail.
        args[1] = detail;
        return String.format(locale, "Install Error(%d): %s", args);
    }
}
