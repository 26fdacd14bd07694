/*
 * Turns the rows of a database cursor into a list of records. Each record takes a string from
 * column 1, an int from column 2 passed through l4.a_2.b, and Base64 text from column 3. The file
 * also gives a one-element service iterator and a name lookup for states 1 to 5.
 */
package app.storage;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class CursorRecordMapper implements i4.x_2.a_2 {
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ArrayList arrayList = new ArrayList();
        // Reading starts at the cursor's current position, so rows it has already passed are
        // skipped. If no rows remain, the result is an empty list.
        while (cursor.moveToNext()) {
            a4.j_2.a_2 builder = a4.r_2.a();
            builder.b(cursor.getString(1));
            builder.c(l4.a_2.b(cursor.getInt(2)));
            String string = cursor.getString(3);
            // If column 3 is null, the field stays null. Otherwise the text is decoded with the
            // default Base64 flags.
            builder.b = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.a());
        }
        return arrayList;
    }

    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new ac.a_2()).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static String stateName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        if (i == 5) {
            return "REGISTER_ERROR";
        }
        // Any other value, such as 0 or 6, returns the text "null", not a null reference.
        return "null";
    }
}
