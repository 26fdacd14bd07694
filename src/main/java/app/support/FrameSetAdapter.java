/*
 * Reads one JSON object into a q_2 record through its builder. It also converts between codes 1 to
 * 6 and ordinals, formats simple keys, and logs messages through b11.
 */
package app.support;

import android.util.JsonReader;

import d7.b11;

import java.util.ArrayList;

import p9.b0_2;
import p9.q_2;

import r4.g_2;
import r4.i_2;

import z9.d_2;

public final class FrameSetAdapter implements i_2, q9.a_2.a_3  {

    @Override
    public Object a(JsonReader jsonReader) {
        try {
            d_2 frames = q9.a_2.a;

            q_2.a_2 builder = new q_2.a_2();

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "frames":
                        ArrayList arrayList=new ArrayList<>();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            // Each array element is parsed by q9.a_2.a from the same reader, so
                            // that method must consume exactly one element.
                            arrayList.add(q9.a_2.a(jsonReader));
                        }
                        jsonReader.endArray();
                        builder.c = new b0_2<>(arrayList);
                        break;
                    case "importance":
                        int i = jsonReader.nextInt();
                        builder.b = i;
                        break;
                    case "name":
                        String nextString = jsonReader.nextString();
                        if(nextString == null) throw new NullPointerException("Null name");
                        builder.a = nextString;
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return builder.a();
        } catch (Throwable thrown) {
            // Reader errors, including checked IOException, are rethrown unchanged without being
            // declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public g_2[] b() {
        return new g_2[] { new s4.a_2() };
    }

    /**
     * Codes 1 to 5 map to 0 to 4, and 6 maps to -1. Any other code throws NullPointerException
     * through "throw null".
     */
    public static int toOrdinal(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 4;
        }
        if (i == 6) {
            return -1;
        }
        throw null;
    }

    public static int toNumber(int i) {
        // Code 6 is rejected here instead of being returned as -1.
        if (i != 6) {
            return toOrdinal(i);
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * This maps 0 to 4 back to 1 to 5, and any other value, including -1, gives 0. So code 6 does
     * not come back from its ordinal.
     */
    public static int toIndex(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 5;
        }
        return 0;
    }

    public static String concatKey(String str, long j) {
        // For example, ("id", 42) gives "id42".
        return str + j;
    }

    public static void logMessage(String str, int i, String str2) {
        // The order is swapped: str2 is the first argument, and str with i appended is the second.
        b11.c(str2, str + i);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
