/*
 * Groups shared helpers that have no state of their own. The first is a JSON parser that turns two
 * percentages into a scaled point, and the second is a supplier that returns a flag provider's
 * value. The third is a layout step that pins a child to fixed edge positions in an equation
 * system on each axis where the child's behavior is 4. The last is a bit reader for an audio
 * config header, which reads in order the object type, the sampling frequency, the channel code,
 * an optional second frequency and type, and optional type-specific fields, then looks up the
 * channel count in a table.
 */
package app.utils

import android.util.Pair
import app.checks.Checks
import app.config.ConfigRegistry
import app.config.ConfigSnapshot
import app.config.ValueSupplier
import app.events.BitReader
import app.json.JsonFormatException
import app.json.JsonStreamReader
import app.layout.Widget
import app.layout.WidgetContainer
import app.media.ParseException
import app.parser.JsonValueParser
import app.platform.PlatformSupport
import app.solver.EquationSystem
import app.values.ScalePoint
import com.bumptech.glide.manager.g_2

class AppUtils : ValueSupplier, JsonValueParser {

    // Reads two percentages, optionally wrapped in an array, and scales them.
    @Throws(JsonFormatException::class)
    override fun parse(reader: JsonStreamReader, scale: Float): Any {
        // A peek value of 1 is taken as the start of an array; any other token means the two
        // numbers are read bare.
        val isArray = reader.peekToken() == 1
        if (isArray) reader.beginArray()
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Values after the first two are skipped, so [50, 20, 7] parses like [50, 20].
        while (reader.hasNext()) reader.skipValue()
        if (isArray) reader.endArray()
        // With [50, 20] and scale 2, the result is (1.0, 0.4): each number is divided by 100 and
        // then multiplied by scale.
        return ScalePoint(x / 100.0f * scale, y / 100.0f * scale)
    }

    override fun supply(): Any {
        val current: ConfigSnapshot = ConfigRegistry.current
        return FlagSource.INSTANCE.provider().value()
    }

    companion object {
        lateinit var sharedRequestManager : g_2
        @JvmField
        val INSTANCE: AppUtils = AppUtils()
        @JvmField
        val OTHER_INSTANCE: AppUtils = AppUtils()
        @JvmField
        var flags: BooleanArray = BooleanArray(3)
        @JvmField
        val NAL_START_CODE: ByteArray = byteArrayOf(0, 0, 0, 1)
        @JvmField
        val SAMPLE_RATES: IntArray = intArrayOf(
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350
        )
        @JvmField
        val CHANNEL_CONFIG_TABLE: IntArray = intArrayOf(
            0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1
        )

        @JvmStatic
        fun Throwable.addSuppressedSafely(exception: Throwable) {
            // Does nothing when both are the same instance, so a throwable is never added to
            // itself as suppressed.
            if (this !== exception) PlatformSupport.IMPLEMENTATIONS.addSuppressed(this, exception)
        }

        // Pins a match-parent child to the container's edges on each axis it applies to.
        @JvmStatic
        fun partialWidthButn(pVertical: WidgetContainer, pResult: EquationSystem, child: Widget) {
            // Both resolutions are reset to -1 first, and only an axis that gets pinned is set to
            // 2, so an axis that is not pinned keeps -1.
            child.horizontalResolution = -1
            child.verticalResolution = -1

            when {
                // Pins horizontally only when the container's horizontal behavior is not 2 and the
                // child's is 4.
                pVertical.dimensionBehaviors[0] != 2 && child.dimensionBehaviors[0] == 4 -> {
                    val matchparentconstraintCount: Int = child.left.margin

                    val displayWidth: Int = pVertical.currentWidth() - child.right.margin

                    child.left.variable = pResult.createVariable(child.left)
                    child.right.variable = pResult.createVariable(child.right)

                    pResult.addEquality(child.left.variable, matchparentconstraintCount)
                    pResult.addEquality(child.right.variable, displayWidth)

                    child.horizontalResolution = 2

                    child.x = matchparentconstraintCount
                    // For a container 300 wide with margins 10 and 20, left is 10, right is 280
                    // and width is 270, raised to minWidth if that is larger.
                    child.width = (displayWidth - matchparentconstraintCount).coerceAtLeast(child.minWidth)
                }
            }

            when {
                pVertical.dimensionBehaviors[1] != 2 && child.dimensionBehaviors[1] == 4 -> {
                    val displayHeight: Int = child.top.margin

                    val bottomEdge: Int = pVertical.currentHeight() - child.bottom.margin

                    child.top.variable = pResult.createVariable(child.top)
                    child.bottom.variable = pResult.createVariable(child.bottom)

                    pResult.addEquality(child.top.variable, displayHeight)
                    pResult.addEquality(child.bottom.variable, bottomEdge)

                    // A baseline equation is added only for a positive baseline distance or
                    // visibility 8, placing the baseline baselineDistance below the top edge.
                    if (child.baselineDistance > 0 || child.visibility == 8) {
                        child.baseline.variable = pResult.createVariable(child.baseline)
                        pResult.addEquality(child.baseline.variable, displayHeight + child.baselineDistance)
                    }

                    child.verticalResolution = 2
                    child.y = displayHeight
                    // For example, a container 500 high with margins 30 and 50 gives a top of 30,
                    // a bottom of 450 and a height of 420, raised to minHeight if that is larger.
                    child.height = (bottomEdge - displayHeight).coerceAtLeast(child.minHeight)
                }
            }
        }

        @JvmStatic
        fun BitReader.readSamplingFrequency(): Int {
            val index: Int = readBits(4)

            // Index 15 is an escape, and the rate follows as an explicit 24-bit value. Any other
            // index must be below 13, the table's size, so 13 and 14 fail the check; index 4, for
            // example, gives 44100.
            val sampleRate = if (index == 15) readBits(24)
            else {
                Checks.checkArgument(index < 13)
                SAMPLE_RATES[index]
            }
            return sampleRate
        }

        // Returns the sample rate and the channel count of an audio specific config.
        @JvmStatic
        @Throws(ParseException::class)
        fun BitReader.parseAudioSpecificConfig(parseNavigationRail: Boolean): Pair<Int, Int> {
            var objectType: Int = readBits(5)
            // Value 31 is an escape to a wider type: six more bits plus 32, so a 6-bit value of 10
            // gives type 42.
            if (objectType == 31) objectType = readBits(6) + 32

            var sampleRate: Int = readSamplingFrequency()
            var channelConfigCode: Int = readBits(4)

            when (objectType) {
                // For types 5 and 29, a second frequency and type follow; the second frequency
                // replaces the first, and type 22 also rereads the channel code.
                5, 29 -> {
                    sampleRate = readSamplingFrequency()
                    objectType = readBits(5)
                    if (objectType == 31) objectType = readBits(6) + 32
                    if (objectType == 22) channelConfigCode = readBits(4)
                }
            }

            // When the flag is false, as parseAudioConfigBytes passes it, this block is skipped
            // and only the fields read above decide the result; when it is true, types outside the
            // listed set throw ParseException.
            if (parseNavigationRail) when (objectType) {
                1, 2, 3, 4, 6, 7, 17, 19, 20, 21, 22, 23 -> {
                    skipBits(1)
                    if (readBit()) skipBits(14)

                    val extensionFlag: Boolean = readBit()

                    // A channel code of 0 throws only on this path; without the flag, a code of 0
                    // goes straight to the table.
                    if (channelConfigCode == 0) throw UnsupportedOperationException()

                    when (objectType) {
                        6, 20 -> skipBits(3)
                    }

                    if (extensionFlag) {
                        when {
                            objectType == 22 -> skipBits(16)
                        }
                        when (objectType) {
                            17, 19, 20, 23 -> skipBits(3)
                        }
                        skipBits(1)
                    }

                    when (objectType) {
                        17, 19, 20, 21, 22, 23 -> {
                            val epConfig: Int = readBits(2)
                            if (epConfig == 2 || epConfig == 3) throw ParseException("Unsupported epConfig: $epConfig")
                        }
                    }
                }
                else -> throw ParseException("Unsupported audio object type: $objectType")
            }

            // A 4-bit code indexes one of the table's 16 entries, and entries of -1 fail the check
            // below; code 7, for example, gives 8.
            val channelCount: Int = CHANNEL_CONFIG_TABLE[channelConfigCode]

            Checks.checkArgument(channelCount != -1)

            return Pair.create(sampleRate, channelCount)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun parseAudioConfigBytes(audioSpecificConfig: ByteArray): Pair<Int, Int> {
            val scrollableTabRow = BitReader(audioSpecificConfig)
            // Passes false, so none of the type-specific fields are read or validated.
            return scrollableTabRow.parseAudioSpecificConfig(false)
        }

        @JvmStatic
        fun Int.mapChannelConfigToCount(): Int {
            return when (this) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }
    }
}
