/*
 * Static helpers for separate jobs: XML pull-parser queries, motion-event source checks, coroutine
 * context setup and launch, a 33-bit timestamp read from a byte buffer, Opus header lists,
 * Mac-epoch dates and card shadow padding. Two shared instances serve the interface methods. One
 * logs a JSON payload and returns it; the other returns a value from a supplier. The static
 * pendingCount is shared by every caller and is only decremented here.
 */
package app.support;

import android.view.MotionEvent;

import androidx.cardview.widget.CardView$a;

import com.rensavex.dordavo.R;

import d7.a9_2;
import d7.d42;
import d7.ka0;
import d7.la0;
import d7.xq1;

import i7.eb_2;
import i7.fb_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lb.g_2;

import m7.u1_2;
import m7.w1_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rb.p;

import s5.l_2;

import sb.n;

import zb.c1_2;
import zb.d1_2;
import zb.i0_2;
import zb.k1_2;
import zb.s_2;
import zb.w0_2;
import zb.x_2;
import zb.z0_2;

public final class AppUtils implements xq1, u1_2 {
    public static final AppUtils primary = new AppUtils();
    public static final AppUtils secondary = new AppUtils();
    public static int pendingCount = 0;

    public static final int[] keylineAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] layoutAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

    /**
     * Create a new CoroutineScope with the provided CoroutineContext.
     */
    public static final cc.d_2 wrapContext(lb.f_2 context) {
        // A new z0_2 is added only when the context has no element under key w0_2.b_2.q, so an
        // element that is already there is kept.
        return new cc.d_2(context.c(w0_2.b_2.q) == null ? context.s(new z0_2(null)) : context);
    }

    public static void decrementPending() {
        // This guard keeps the counter from going below zero; a call at zero does nothing.
        if (pendingCount > 0) {
            pendingCount--;
        }
    }

    public static boolean hasSource(MotionEvent motionEvent, int i) {
        // Every bit of i must be set in the source. With a two-bit mask, one matching bit gives
        // false, and i of 0 always gives true.
        return (motionEvent.getSource() & i) == i;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG. The name match is case-sensitive.
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }

    public static k1_2 launchCoroutine(x_2 coroutineScope, d1_2 context, p coroutineStart, int startMode, int pendingDispatcher) {
        k1_2 lazyCoroutine;
        // If bit 0 of pendingDispatcher is set, g_2.q replaces the given context.
        lb.f_2 coroutineIntercepted = (pendingDispatcher & 1) != 0 ? g_2.q : context;

        // Bit 1 chooses the default start mode 1, otherwise the given startMode.
        int start = (pendingDispatcher & 2) != 0 ? 1 : startMode;
        lb.f_2 newCoroutineContext = s_2.a(coroutineScope.e(), coroutineIntercepted, true);
        // i0_2.a is added only when the merged context is not i0_2.a itself and has no element
        // under key lb.e_2.a_2.q.
        if (newCoroutineContext != i0_2.a && newCoroutineContext.c(lb.e_2.a_2.q) == null) {
            newCoroutineContext = newCoroutineContext.s(i0_2.a);
        }
        // Start mode 2 builds a c1_2 that holds coroutineStart. Any other mode builds a k1_2 with
        // flag true.
        if (start == 2) {
            lazyCoroutine = new c1_2(newCoroutineContext, coroutineStart);
        } else {
            lazyCoroutine = new k1_2(newCoroutineContext, true);
        }
        lazyCoroutine.a0(start, lazyCoroutine, coroutineStart);
        return lazyCoroutine;
    }

    public static String findAttributeValue(XmlPullParser xmlPullParser, String str) {
        // The scan is linear and the first matching name wins. If no attribute matches, the result
        // is null.
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static long parseTimestampField(l_2 buffer, int position, int expectedId) {
        buffer.w(position);
        // If c minus b is under 5, the method returns the sentinel -9223372036854775807, which is
        // Long.MIN_VALUE + 1. Every rejected header returns the same sentinel.
        if (buffer.c - buffer.b < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.b();
        // Several conditions reject the header. Bit 23 must be clear. Bits 8 to 20 (mask 0x1FFF00)
        // must equal expectedId. Bit 5 must be set. The first m() value must be at least 7, at
        // least 7 must remain, and the second m() value must have bit 4 set.
        if ((8388608 & header) != 0 || ((2096896 & header) >> 8) != expectedId || (header & 32) == 0 || buffer.m() < 7 || (buffer.c - buffer.b) < 7
                || (buffer.m() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] timestampBytes = new byte[6];
        buffer.a(timestampBytes, 0, 6);

        // The result is 33 bits: the first four bytes in full plus the top bit of the fifth. For
        // example, bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
        return ((timestampBytes[0] & 255L) << 25) | ((timestampBytes[1] & 255L) << 17) | ((timestampBytes[2] & 255L) << 9)
                | ((timestampBytes[3] & 255L) << 1) | ((timestampBytes[4] & 255L) >> 7);
    }

    public static final Object awaitResult(cc.s_2 coroutine, cc.s_2 receiver, p block) {
        try {
            Object continuation;
            try {
                n.a(block);
                // If the block throws, the error is wrapped in a zb.n, so it reaches the coroutine
                // as a failed state instead of escaping here.
                continuation = block.c(receiver, coroutine);
            } catch (Throwable error) {
                continuation = new zb.n(error, false);
            }
            Object suspended = mb.a_2.COROUTINE_SUSPENDED;
            if (continuation != suspended) {
                // Only a result that is not suspended is handed to the coroutine. A state of
                // a9_2.z still returns COROUTINE_SUSPENDED.
                Object state = coroutine.L(continuation);
                if (state != a9_2.z) {
                    if (state instanceof zb.n) {
                        // A failed state is rethrown with its stored error. The outer catch passes
                        // it on unchecked.
                        throw ((zb.n) state).a;
                    }
                    return a9_2.c(state);
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static ArrayList buildOpusHeaders(byte[] header) {
        // header must have at least 12 bytes. For example, header[10]=0x38 and header[11]=0x01
        // give 312 samples, and 312 * 10^9 / 48000 = 6,500,000 ns.
        int samples = ((header[11] & 255) << 8) | (header[10] & 255);
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(header);
        // Bytes 10-11 (little-endian) as nanoseconds at 48 kHz.
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                .putLong(1000000000L * samples / 48000L)
                .array());
        // The third entry is a fixed 80,000,000 ns. The list order is always header, computed
        // value, fixed value.
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    /**
     * Converts from a given Mac epoch time in seconds, to a standard Java {@code Date} object.
     *
     * @param macTime Mac epoch time.
     * @return A {@code Date} for the given time.
     */
    public static Date macTimeToDate(long macTime) {
        long UNIX_EPOCH_TIME_SECONDS = 0x7c25b080;
        // A macTime of 2082844800 gives Date(0), and 2082844801 gives 1000 ms. The product is a
        // long, so very large inputs overflow.
        return new Date((macTime - UNIX_EPOCH_TIME_SECONDS) * 1000L);
    }

    public static void sendSignal(d42 workManager, String workerTag) {
        a0.a_2.m(workManager, new la0(workerTag), ka0.f);
    }

    @Override
    public Object e_4(Object obj) throws JSONException {
        JSONObject payload = (JSONObject) obj;
        // The payload is logged with a two-space indent. The object is returned unchanged.
        // toString can throw the declared JSONException.
        e6.c1_2.k("Ad request signals:");
        e6.c1_2.k(payload.toString(2));

        return payload;
    }

    /**
     * Stores the value and padding flags in the card background and updates the card's shadow padding.
     */
    public void updatePadding(q.a_2 holder, float radius) {
        CardView$a brokerViewHolder = (CardView$a) holder;

        q.b_2 backgroundDelegate = (q.b_2) brokerViewHolder.a;

        boolean cardUseCompatPadding = brokerViewHolder.this$0.getUseCompatPadding();
        boolean cardPreventCornerOverlap = brokerViewHolder.this$0.getPreventCornerOverlap();
        // The background is rebuilt and redrawn only when the radius or either padding flag
        // differs from what it stores.
        if (radius != backgroundDelegate.e || backgroundDelegate.f != cardUseCompatPadding || backgroundDelegate.g != cardPreventCornerOverlap) {
            backgroundDelegate.e = radius;
            backgroundDelegate.f = cardUseCompatPadding;
            backgroundDelegate.g = cardPreventCornerOverlap;
            backgroundDelegate.c(null);
            backgroundDelegate.invalidateSelf();
        }
        // Without compat padding, all four paddings are zeroed and the shadow math is skipped.
        if (!brokerViewHolder.this$0.getUseCompatPadding()) {
            brokerViewHolder.a(0, 0, 0, 0);
            return;
        }

        float drawableRadius = ((q.b_2) brokerViewHolder.a).e;
        float maxShadowSize = ((q.b_2) brokerViewHolder.a).a;
        int hPadding;
        if (brokerViewHolder.this$0.getPreventCornerOverlap()) {
            // With corner-overlap prevention, horizontal padding is ceil((1 - q.c_2.a) * shadow
            // size + radius). Without it, the padding is just ceil(radius). Here radius is the
            // value stored above.
            hPadding = (int) Math.ceil((float) ((1.0d - q.c_2.a) * maxShadowSize + drawableRadius));
        } else {
            int i = q.c_2.b;
            hPadding = (int) Math.ceil(drawableRadius);
        }
        int vPadding = (int) Math.ceil(q.c_2.a(drawableRadius, maxShadowSize, brokerViewHolder.this$0.getPreventCornerOverlap()));
        brokerViewHolder.a(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public Object zza_4() {
        List list = w1_2.a;
        return ((fb_2) eb_2.r.q
                .zza()).c();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so the cast never fails and the original throwable propagates
        // unchanged. The return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
