/*
 * Gathers several small adapters in one class: it turns JSON into a byte stream, builds a fixed
 * pair of extractors, writes a drawable's byte buffer to a file and reports whether the caller is
 * on the main thread. The companion holds shared instances, and no method reads instance state, so
 * any instance behaves alike.
 */
package app.edge.async

import a3.z_2

import android.net.Uri
import android.os.Looper
import android.util.Log

import d7.gs0
import d7.hl
import d7.ky2
import d7.n00
import d7.nu1
import d7.o2_2
import d7.oy2
import d7.p00
import d7.r3_2
import d7.ti0
import d7.ug0
import d7.yo1

import i7.ma_2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

import m7.u1_2

import org.json.JSONObject

class GifDrawableEncoder() : n00, oy2, gs0, y2.k_2, u1_2 {

    constructor(i: Int) : this()

    companion object {
        @JvmField
        val instance: GifDrawableEncoder = GifDrawableEncoder()

        @JvmField
        val sharedInstance: GifDrawableEncoder = GifDrawableEncoder()

        @JvmField
        val dataFactory: ti0 = ti0(0)

        @JvmField
        val defaultInstance: GifDrawableEncoder = GifDrawableEncoder()

        @JvmField
        val bufferFactory: ug0 = ug0(1)

        @JvmField
        val parserFactory: hl = hl(1)

        @JvmField
        val decoderFactory: yo1 = yo1(1)

        @JvmField
        val commonInstance: GifDrawableEncoder = GifDrawableEncoder()

        // Gives false on threads without a looper, because myLooper is null there.
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    /**
     * Serializes the whole object with toString and encodes that text with the charset in p00.a.
     */
    override fun a(jsonObject: JSONObject): Any {
        return ByteArrayInputStream(jsonObject.toString().toByteArray(p00.a))
    }

    /**
     * Ignores the URI and the headers, and each call returns a new two-element array.
     */
    override fun b(uri: Uri?, responseHeaders: MutableMap<String, MutableList<String>>?): Array<ky2> {
        return buildExtractors()
    }

    fun buildExtractors(): Array<ky2> {
        return arrayOf<ky2>(r3_2(), o2_2())
    }

    override fun e(tObject: Any?) {
        (tObject as nu1).o()
    }

    /**
     * Gives true once the read-only view of the buffer is written. An IOException is logged when
     * the tag allows warnings, and the method then returns false instead of throwing.
     */
    override fun f(tObject: Any?, target: File?, h: y2.h_2): Boolean {
        val drawable = (tObject as z_2<*>).get() as l3.c_2
        return try {
            u3.a_2.b(drawable.q.a.a.e().asReadOnlyBuffer(), target)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            false
        }
    }

    override fun h(h: y2.h_2): y2.c_2 {
        return y2.c_2.SOURCE
    }

    override fun zza_4(): Any {
        return ma_2.r.zza().f().toInt()
    }
}
