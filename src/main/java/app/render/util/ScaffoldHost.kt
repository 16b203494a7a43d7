/*
 * Turns a string into a barcode bit matrix, and also gathers many unrelated static helpers. The
 * override f picks an encoder from the mode given to the constructor. Mode 16 runs a PDF417 path
 * that builds codewords, error correction and rows. Every other mode runs a QR path that chooses a
 * data mode, a version and a mask, then scales the grid into a T5.b_2. Each call builds its own
 * buffers, so the two encoders share no state. The companion object adds carry-less polynomial
 * arithmetic on LongArray words, a six-way compaction cost estimate, Compose focus, theme,
 * lazy-item and pull-refresh glue, and text, layout and coroutine-exception helpers.
 */
package app.render.util

import A8.a1_2
import G.I1_2
import G.J1_2
import G.d1_2
import G.h3_2
import G.i3_2
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.compose.ui.focus.FocusTargetNode
import com.google.zxing.WriterException
import java.io.Closeable
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.Arrays
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

/**
 * Encoder chosen by mode, which is fixed at construction and read on every f call. A value of 16
 * goes to encodePdf417 and any other value goes to the QR path.
 */
class ScaffoldHost(@JvmField val mode: Int) : L5.l_2 {

    /**
     * The two paths validate differently. The QR path requires non-empty contents, the QR_CODE
     * format and non-negative sizes, and it raises IllegalArgumentException through require rather
     * than WriterException. The PDF417 path only checks the format. Width and height are minimum
     * output sizes for QR, and targets for an integer scale in PDF417.
     */
    @Throws(WriterException::class)
    override fun f(
        contents: String,
        format: L5.a_2?,
        width: Int,
        height: Int
    ): T5.b_2 {
        return when (mode) {
            16 -> encodePdf417(contents, format, width, height)
            else -> {
                require(contents.isNotEmpty()) { "Found empty contents" }
                require(format == L5.a_2.QR_CODE) { "Can only encode QR_CODE, but got $format" }
                // A size of zero passes this check. The QR path then uses the matrix size plus the
                // quiet zone as the output size.
                require(!(width < 0 || height < 0)) { "Requested dimensions are too small: $width" + "x" + height }
                encodeQrCode(contents, width, height)
            }
        }
    }

    /**
     * Runs the whole QR pipeline in one pass. It picks a data mode from the characters and builds
     * the mode header and the data bits. It chooses the first version in 1..40 whose data capacity
     * fits, then appends the count, terminator and pad bytes. It splits the bytes into
     * error-correction blocks, interleaves them, tries all eight masks and scales the chosen
     * matrix into the output. Every encoding failure surfaces as WriterException, including data
     * that fits no version.
     */
    private fun encodeQrCode(contents: String, width: Int, height: Int): T5.b_2 {
        // The character set is fixed to ISO-8859-1, so Kanji mode is never chosen here
        val useShiftJis = "Shift_JIS" == "ISO-8859-1"
        val byteMode = m6.g_2.BYTE
        val alphanumericTable = o6.c_2.a
        // The mode comes from one scan of the characters. A character that is neither a digit nor
        // given a value other than -1 by the alphanumeric table ends the scan with byte mode.
        // Otherwise alphanumeric wins over numeric. Pure digits give NUMERIC, and digits mixed
        // with table characters give ALPHANUMERIC. "ab" gives BYTE because the table is only
        // consulted for characters below '`'.
        val dataMode: m6.g_2 = run {
            if (useShiftJis) {
                val bytes: ByteArray? = try {
                    contents.toByteArray(Charset.forName("Shift_JIS"))
                } catch (e: UnsupportedCharsetException) {
                    null
                }
                if (bytes != null) {
                    val length = bytes.size
                    if (length % 2 == 0) {
                        var allKanji = true
                        var i = 0
                        while (i < length) {
                            val byte1 = bytes[i].toInt() and 0xff
                            if ((byte1 < 129 || byte1 > 159) && (byte1 < 224 || byte1 > 235)) {
                                allKanji = false
                                break
                            }
                            i += 2
                        }
                        if (allKanji) return@run m6.g_2.KANJI
                    }
                }
            }
            var hasAlphanumeric = false
            var hasNumeric = false
            for (i in 0 until contents.length) {
                val c = contents[i]
                if (c >= '0' && c <= '9') {
                    hasNumeric = true
                } else if ((if (c < '`') alphanumericTable[c.code] else -1) != -1) {
                    hasAlphanumeric = true
                } else {
                    return@run byteMode
                }
            }
            if (hasAlphanumeric) return@run m6.g_2.ALPHANUMERIC
            if (hasNumeric) return@run m6.g_2.NUMERIC
            byteMode
        }

        val headerBits = T5.a_2()
        if (dataMode == byteMode && "ISO-8859-1" != "ISO-8859-1") {
            val eci = T5.d_2.W.get("ISO-8859-1") as T5.d_2?
            if (eci != null) {
                headerBits.b(7, 4)
                headerBits.b(eci.x[0], 8)
            }
        }
        // headerBits gets dataMode.y with width 4. Header and data stay in separate buffers
        // because the count field has to sit between them, and its width depends on a version
        // chosen later.
        headerBits.b(dataMode.y, 4)

        val dataBits = T5.a_2()
        // Branches are keyed by the mode's ordinal. Ordinals 1 and 2 carry the numeric and
        // alphanumeric encoders, 4 writes ISO-8859-1 bytes and 6 writes Shift_JIS pairs. Any other
        // ordinal is rejected.
        when (dataMode.ordinal) {
            1 -> {
                // Numeric: three digits in 10 bits, the rest in 7 or 4 bits
                val length = contents.length
                var i = 0
                while (i < length) {
                    // Digit values come from code − 48, so '0' is 0. For "12345", the first pass
                    // sends 123 with width 10 and moves to index 3. The next pass has no third
                    // digit, so 45 goes with width 7 and i jumps to third, which is 5 and ends the
                    // loop. For "1234", the last digit 4 goes alone with width 4, after which i
                    // equals length.
                    val num1 = contents[i].code - 48
                    val third = i + 2
                    if (third < length) {
                        dataBits.b((contents[i + 1].code - 48) * 10 + num1 * 100 + (contents[third].code - 48), 10)
                        i += 3
                        continue
                    }
                    i++
                    if (i < length) {
                        dataBits.b(num1 * 10 + (contents[i].code - 48), 7)
                        i = third
                        continue
                    }
                    dataBits.b(num1, 4)
                }
            }
            2 -> {
                // Alphanumeric: pairs in 11 bits, a single trailing character in 6 bits
                val length = contents.length
                var i = 0
                while (i < length) {
                    val c = contents[i]
                    val code1 = if (c < '`') alphanumericTable[c.code] else -1
                    if (code1 == -1) {
                        throw WriterException()
                    }
                    val next = i + 1
                    if (next < length) {
                        val c2 = contents[next]
                        val code2 = if (c2 < '`') alphanumericTable[c2.code] else -1
                        if (code2 == -1) {
                            throw WriterException()
                        }
                        // Pairs are packed as code1·45 + code2. Two characters whose table values
                        // are 10 and 11 therefore become 10·45 + 11 = 461, sent with width 11.
                        dataBits.b(code1 * 45 + code2, 11)
                        i += 2
                        continue
                    }
                    dataBits.b(code1, 6)
                    i = next
                }
            }
            4 -> {
                val bytes = try {
                    // String.toByteArray replaces characters that the charset cannot represent
                    // instead of failing. The catch therefore only covers a charset that is not
                    // available.
                    contents.toByteArray(Charset.forName("ISO-8859-1"))
                } catch (e: UnsupportedCharsetException) {
                    throw WriterException(e)
                }
                for (b in bytes) {
                    dataBits.b(b.toInt(), 8)
                }
            }
            6 -> {
                val bytes = try {
                    contents.toByteArray(Charset.forName("Shift_JIS"))
                } catch (e: UnsupportedCharsetException) {
                    throw WriterException(e)
                }
                val length = bytes.size
                var i = 0
                while (i < length) {
                    val code = ((bytes[i].toInt() and 0xff) shl 8) or (bytes[i + 1].toInt() and 0xff)
                    var subtracted: Int
                    // Each character is read as a big-endian two-byte value. Values in
                    // 33088..40956 have 33088 subtracted, values in 57408..60351 have 49472
                    // subtracted, and any other value raises WriterException.
                    if (code < 33088 || code > 40956) {
                        if (code < 57408 || code > 60351) {
                            subtracted = -1
                        } else {
                            subtracted = code - 49472
                        }
                    } else {
                        subtracted = code - 33088
                    }
                    if (subtracted == -1) {
                        throw WriterException("Invalid byte sequence")
                    }
                    // The difference is split into its high and low byte and folded as high·192 +
                    // low with width 13. A difference of 261 (high 1, low 5) becomes 197.
                    dataBits.b((subtracted shr 8) * 192 + (subtracted and 0xff), 13)
                    i += 2
                }
            }
            else -> throw WriterException("Invalid mode: $dataMode")
        }

        // Version selection runs in two rounds because the count-field width, taken from
        // dataMode.d, depends on the version. The first round estimates the bits with version 1's
        // width and finds the first version whose data bytes hold them. The second round
        // recomputes the bits with that version's width and searches again from version 1. A wider
        // count field can therefore move the choice up.
        val provisionalVersion = m6.i_2.c(1)
        val provisionalHeaderSize = headerBits.y
        val provisionalBits = dataMode.d(provisionalVersion) + provisionalHeaderSize + dataBits.y
        for (v in 1..40) {
            val version = m6.i_2.c(v)
            val totalCodewords = version.d
            val ecBlocks = version.c[D.c0_2.a(1)]
            var numBlocks = 0
            for (block in ecBlocks.b) {
                numBlocks += block.a
            }
            // Data capacity is totalCodewords minus numBlocks·ecBlocks.a, where numBlocks sums the
            // a values in ecBlocks.b. (provisionalBits + 7) / 8 rounds up to whole bytes, so 9
            // bits need 2 bytes.
            if (totalCodewords - numBlocks * ecBlocks.a >= (provisionalBits + 7) / 8) {
                val headerSize = headerBits.y
                val bitsNeeded = dataMode.d(version) + headerSize + dataBits.y
                for (v2 in 1..40) {
                    val chosenVersion = m6.i_2.c(v2)
                    val chosenTotal = chosenVersion.d
                    val ecIndex = D.c0_2.a(1)
                    val ecBlocksArray = chosenVersion.c
                    val chosenEcBlocks = ecBlocksArray[ecIndex]
                    var chosenNumBlocks = 0
                    for (block in chosenEcBlocks.b) {
                        chosenNumBlocks += block.a
                    }
                    if (chosenTotal - chosenNumBlocks * chosenEcBlocks.a >= (bitsNeeded + 7) / 8) {
                        val finalBits = T5.a_2()
                        val headerLen = headerBits.y
                        // finalBits is built in the order header, count, data. Before each copy, c
                        // is passed the length the buffer is about to reach.
                        finalBits.c(finalBits.y + headerLen)
                        for (k in 0 until headerLen) {
                            finalBits.a(headerBits.d(k))
                        }
                        // The count is dataBits.g() in byte mode and contents.length in every
                        // other mode. It must stay below 1 shl countBits: with a width of 8 the
                        // limit is 256, so a count of 256 or more raises WriterException.
                        val numLetters = if (dataMode == byteMode) dataBits.g() else contents.length
                        val countBits = dataMode.d(chosenVersion)
                        val limit = 1 shl countBits
                        if (numLetters >= limit) {
                            throw WriterException(numLetters.toString() + " is bigger than " + (limit - 1))
                        }
                        finalBits.b(numLetters, countBits)
                        val dataLen = dataBits.y
                        finalBits.c(finalBits.y + dataLen)
                        for (k in 0 until dataLen) {
                            finalBits.a(dataBits.d(k))
                        }

                        val finalEcBlocks = ecBlocksArray[D.c0_2.a(1)]
                        var ecBlockCount = 0
                        for (block in finalEcBlocks.b) {
                            ecBlockCount += block.a
                        }
                        val numEcBytes = ecBlockCount * finalEcBlocks.a
                        val numTotalBytes = chosenVersion.d
                        val numDataBytes = numTotalBytes - numEcBytes
                        val capacity = numDataBytes shl 3
                        if (finalBits.y > capacity) {
                            throw WriterException("data bits cannot fit in the QR Code" + finalBits.y + " > " + capacity)
                        }
                        // Up to four zero bits are added, but never past capacity. Zeros then fill
                        // to the next multiple of 8, and whole pad bytes alternate 236 and 17,
                        // starting with 236. With capacity 152 and 137 content bits, four zeros
                        // give 141, three more reach 144, and one pad byte of 236 brings the total
                        // to 152.
                        var terminator = 0
                        while (terminator < 4 && finalBits.y < capacity) {
                            finalBits.a(false)
                            terminator++
                        }
                        var extraBits = finalBits.y and 7
                        if (extraBits > 0) {
                            while (extraBits < 8) {
                                finalBits.a(false)
                                extraBits++
                            }
                        }
                        val padBytes = numDataBytes - finalBits.g()
                        for (k in 0 until padBytes) {
                            finalBits.b(if ((k and 1) == 0) 236 else 17, 8)
                        }
                        if (finalBits.y != capacity) {
                            throw WriterException("Bits size does not equal capacity")
                        }

                        var numRsBlocks = 0
                        for (block in finalEcBlocks.b) {
                            numRsBlocks += block.a
                        }
                        if (finalBits.g() != numDataBytes) {
                            throw WriterException("Number of bits and data bytes does not match")
                        }
                        val blocks = ArrayList<o6.a_2>(numRsBlocks)
                        var dataBytesOffset = 0
                        var maxNumDataBytes = 0
                        var maxNumEcBytes = 0
                        for (blockId in 0 until numRsBlocks) {
                            val numDataBytesInBlock = IntArray(1)
                            val numEcBytesInBlock = IntArray(1)
                            if (blockId >= numRsBlocks) {
                                throw WriterException("Block ID too large")
                            }
                            // Data bytes are split into two block groups whose sizes differ by
                            // one, and the numTotalBytes % numRsBlocks larger blocks come last.
                            // With 70 total bytes, 44 data bytes and 4 blocks, group 1 is 2 blocks
                            // of 11 data and 6 error bytes, and group 2 is 2 blocks of 12 and 6.
                            // The three checks confirm the split adds back up to the totals.
                            val numRsBlocksInGroup2 = numTotalBytes % numRsBlocks
                            val numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2
                            val numTotalBytesInGroup1 = numTotalBytes / numRsBlocks
                            val numDataBytesInGroup1 = numDataBytes / numRsBlocks
                            val numDataBytesInGroup2 = numDataBytesInGroup1 + 1
                            val numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1
                            val numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2
                            if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                                throw WriterException("EC bytes mismatch")
                            }
                            if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                                throw WriterException("RS blocks mismatch")
                            }
                            if (numTotalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2 +
                                (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1
                            ) {
                                throw WriterException("Total bytes mismatch")
                            }
                            if (blockId < numRsBlocksInGroup1) {
                                numDataBytesInBlock[0] = numDataBytesInGroup1
                                numEcBytesInBlock[0] = numEcBytesInGroup1
                            } else {
                                numDataBytesInBlock[0] = numDataBytesInGroup2
                                numEcBytesInBlock[0] = numEcBytesInGroup2
                            }
                            val size = numDataBytesInBlock[0]
                            val dataBytes = ByteArray(size)
                            // Each block reads its data bytes from finalBits starting at bit
                            // dataBytesOffset·8, most significant bit first: j = 0 sets bit 7 of
                            // the byte.
                            var bitOffset = dataBytesOffset shl 3
                            for (i in 0 until size) {
                                var value = 0
                                for (j in 0 until 8) {
                                    if (finalBits.d(bitOffset)) {
                                        value = (1 shl (7 - j)) or value
                                    }
                                    bitOffset++
                                }
                                dataBytes[i] = value.toByte()
                            }
                            val numEc = numEcBytesInBlock[0]
                            // toEncode holds the block's data bytes as unsigned values, followed
                            // by numEc zeros. The error-correction bytes are read back from that
                            // tail after the P2.d_2 call.
                            val toEncode = IntArray(size + numEc)
                            for (i in 0 until size) {
                                toEncode[i] = dataBytes[i].toInt() and 0xff
                            }
                            P2.d_2(V5.a_2.l).a(toEncode, numEc)
                            val ecBytes = ByteArray(numEc)
                            for (i in 0 until numEc) {
                                ecBytes[i] = toEncode[size + i].toByte()
                            }
                            blocks.add(o6.a_2(dataBytes, ecBytes))
                            maxNumDataBytes = Math.max(maxNumDataBytes, size)
                            maxNumEcBytes = Math.max(maxNumEcBytes, numEc)
                            // dataBytesOffset advances by each block's data size, so after the
                            // last block it must equal numDataBytes, which the check below
                            // enforces.
                            dataBytesOffset += numDataBytesInBlock[0]
                        }
                        if (numDataBytes != dataBytesOffset) {
                            throw WriterException("Data bytes does not match offset")
                        }

                        // Interleave data bytes first, then error correction bytes
                        val interleaved = T5.a_2()
                        // Interleaving takes byte i from every block in order before moving on to
                        // i + 1. A block shorter than the longest is skipped in the final round,
                        // so with blocks of 11, 11, 12 and 12 data bytes, round 11 reads only the
                        // last two blocks.
                        for (i in 0 until maxNumDataBytes) {
                            for (block in blocks) {
                                val blockData = block.a
                                if (i < blockData.size) {
                                    interleaved.b(blockData[i].toInt(), 8)
                                }
                            }
                        }
                        for (i in 0 until maxNumEcBytes) {
                            for (block in blocks) {
                                val blockEc = block.b
                                if (i < blockEc.size) {
                                    interleaved.b(blockEc[i].toInt(), 8)
                                }
                            }
                        }
                        if (numTotalBytes != interleaved.g()) {
                            throw WriterException(
                                J.w0_2.h("Interleaving error: ", numTotalBytes, " and ")
                                    .append(interleaved.g()).append(" differ.").toString()
                            )
                        }

                        // With chosenVersion.a at 1 the matrix is 21×21, and at 2 it is 25×25.
                        val dimension = chosenVersion.a * 4 + 17
                        val matrix = o6.b_2(dimension, dimension)
                        var minPenalty = Int.MAX_VALUE
                        var bestMaskPattern = -1
                        var maskPattern = 0
                        var matrixWidth = 0
                        var matrixHeight = 0
                        // Try every mask pattern and keep the one with the lowest penalty
                        while (true) {
                            matrixWidth = matrix.b
                            matrixHeight = matrix.c
                            if (maskPattern >= 8) {
                                break
                            }
                            // The matrix is rebuilt in place for each candidate mask, so every
                            // penalty reads only the grid of the current mask. After the loop the
                            // grid holds mask 7, which is why the best mask is rendered again
                            // below.
                            o6.d_2.a(interleaved, 1, chosenVersion, maskPattern, matrix)
                            // Rule 1 comes from K3.a_2.c in both orientations. The loops below add
                            // 3 for each 2×2 square of one value (overlapping squares each count),
                            // 40 for each finder-like run, and a dark-balance term.
                            val rule1Horizontal = K3.a_2.c(matrix, true)
                            val penalty1 = K3.a_2.c(matrix, false) + rule1Horizontal
                            var rowIndex = 0
                            var blocks2x2 = 0
                            var grid: Array<ByteArray> = matrix.a
                            while (true) {
                                grid = matrix.a
                                if (rowIndex >= matrixHeight - 1) {
                                    break
                                }
                                var colIndex = 0
                                while (colIndex < matrixWidth - 1) {
                                    val row = grid[rowIndex]
                                    val value = row[colIndex]
                                    val nextCol = colIndex + 1
                                    if (value == row[nextCol]) {
                                        val below = grid[rowIndex + 1]
                                        if (value == below[colIndex] && value == below[nextCol]) {
                                            blocks2x2++
                                        }
                                    }
                                    colIndex = nextCol
                                }
                                rowIndex++
                            }
                            val penalty2 = blocks2x2 * 3 + penalty1
                            var finderPatterns = 0
                            for (yy in 0 until matrixHeight) {
                                for (xx in 0 until matrixWidth) {
                                    val row = grid[yy]
                                    val endX = xx + 6
                                    // A run of 1,0,1,1,1,0,1 counts when the four cells before it
                                    // hold no 1. Failing that, it counts when the four cells after
                                    // it hold no 1. The ranges are clipped at the grid edges, so a
                                    // run starting at column 0 has an empty range before it and
                                    // always counts.
                                    if (endX < matrixWidth && (row[xx].toInt() == 1 && row[xx + 1].toInt() == 0 &&
                                            row[xx + 2].toInt() == 1 && row[xx + 3].toInt() == 1 &&
                                            row[xx + 4].toInt() == 1 && row[xx + 5].toInt() == 0 &&
                                            row[endX].toInt() == 1)
                                    ) {
                                        var from = Math.max(xx - 4, 0)
                                        val to = Math.min(xx, row.size)
                                        var whiteBefore: Int
                                        while (true) {
                                            if (from >= to) {
                                                whiteBefore = 1
                                                break
                                            }
                                            if (row[from].toInt() == 1) {
                                                whiteBefore = 0
                                                break
                                            }
                                            from++
                                        }
                                        if (whiteBefore == 0) {
                                            var fromAfter = Math.max(xx + 7, 0)
                                            val toAfter = Math.min(xx + 11, row.size)
                                            var whiteAfter: Int
                                            while (true) {
                                                if (fromAfter >= toAfter) {
                                                    whiteAfter = 1
                                                    break
                                                }
                                                if (row[fromAfter].toInt() == 1) {
                                                    whiteAfter = 0
                                                    break
                                                }
                                                fromAfter++
                                            }
                                            if (whiteAfter != 0) {
                                                finderPatterns++
                                            }
                                        } else {
                                            finderPatterns++
                                        }
                                    }
                                    val endY = yy + 6
                                    // The vertical test mirrors the horizontal one down column xx.
                                    // The continue skips the count when both the four cells above
                                    // and the four below contain a 1.
                                    if (endY < matrixHeight && grid[yy][xx].toInt() == 1 && grid[yy + 1][xx].toInt() == 0 &&
                                        grid[yy + 2][xx].toInt() == 1 && grid[yy + 3][xx].toInt() == 1 &&
                                        grid[yy + 4][xx].toInt() == 1 && grid[yy + 5][xx].toInt() == 0 &&
                                        grid[endY][xx].toInt() == 1
                                    ) {
                                        var from = Math.max(yy - 4, 0)
                                        val to = Math.min(yy, grid.size)
                                        var whiteBefore: Int
                                        while (true) {
                                            if (from >= to) {
                                                whiteBefore = 1
                                                break
                                            }
                                            if (grid[from][xx].toInt() == 1) {
                                                whiteBefore = 0
                                                break
                                            }
                                            from++
                                        }
                                        if (whiteBefore == 0) {
                                            var fromAfter = Math.max(yy + 7, 0)
                                            val toAfter = Math.min(yy + 11, grid.size)
                                            var whiteAfter: Int
                                            while (true) {
                                                if (fromAfter >= toAfter) {
                                                    whiteAfter = 1
                                                    break
                                                }
                                                if (grid[fromAfter][xx].toInt() == 1) {
                                                    whiteAfter = 0
                                                    break
                                                }
                                                fromAfter++
                                            }
                                            if (whiteAfter == 0) {
                                                continue
                                            }
                                        }
                                        finderPatterns++
                                    }
                                }
                            }
                            val penalty3 = finderPatterns * 40 + penalty2
                            var darkCells = 0
                            for (yy in 0 until matrixHeight) {
                                val row = grid[yy]
                                for (xx in 0 until matrixWidth) {
                                    if (row[xx].toInt() == 1) {
                                        darkCells++
                                    }
                                }
                            }
                            val numCells = matrixHeight * matrixWidth
                            // Dark balance is |2·dark − cells|·10 / cells with integer division,
                            // then times 10. A 21×21 grid has 441 cells. With 240 dark cells it
                            // gives 390/441 = 0. With 270 dark cells it gives 990/441 = 2, a
                            // penalty of 20.
                            val penalty = Math.abs((darkCells shl 1) - numCells) * 10 / numCells * 10 + penalty3
                            // The strict comparison keeps the lowest-numbered mask among ties.
                            if (penalty < minPenalty) {
                                minPenalty = penalty
                                bestMaskPattern = maskPattern
                            }
                            maskPattern++
                        }
                        o6.d_2.a(interleaved, 1, chosenVersion, bestMaskPattern, matrix)

                        // The quiet zone is 8 modules in total, four per side. Output size is the
                        // requested size or the matrix plus quiet zone, whichever is larger. The
                        // module scale is the smaller whole ratio: a 21×21 matrix at 100×100 gets
                        // 100/29 = 3, leaving (100 − 63)/2 = 18 pixels of left and top padding.
                        val quietZone = 4 shl 1
                        val qrWidth = matrixWidth + quietZone
                        val qrHeight = quietZone + matrixHeight
                        val outputWidth = Math.max(width, qrWidth)
                        val outputHeight = Math.max(height, qrHeight)
                        val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
                        val leftPadding = (outputWidth - matrixWidth * multiple) / 2
                        var topPadding = (outputHeight - matrixHeight * multiple) / 2
                        val output = T5.b_2(outputWidth, outputHeight)
                        var inputY = 0
                        while (inputY < matrixHeight) {
                            var outputX = leftPadding
                            var inputX = 0
                            while (inputX < matrixWidth) {
                                // Each cell equal to 1 becomes a multiple×multiple call to
                                // output.g at (outputX, topPadding). topPadding doubles as the
                                // running y position.
                                if (matrix.a(inputX, inputY).toInt() == 1) {
                                    output.g(outputX, topPadding, multiple, multiple)
                                }
                                inputX++
                                outputX += multiple
                            }
                            inputY++
                            topPadding += multiple
                        }
                        return output
                    }
                }
                // Reached when the second round finds no version up to 40 whose data capacity
                // holds the recomputed bits.
                throw WriterException("Data too big")
            }
        }
        // Reached when even version 40 cannot hold the first-round estimate.
        throw WriterException("Data too big")
    }

    /**
     * Builds the PDF417 codeword string with greedy compaction choices, one segment at a time. It
     * pads the string, puts a length codeword in front and derives 8 error-correction codewords.
     * It then lays out rows from the k6 pattern tables and returns a T5.b_2 with a 30-module
     * margin. Empty contents pass, giving only the length codeword plus padding.
     */
    private fun encodePdf417(
        contents: String, format: L5.a_2?, width: Int, height: Int
    ): T5.b_2 {
        require(format == L5.a_2.PDF_417) { "Can only encode PDF_417, but got $format" }

        // number of error correction codewords
        val oriWidth = 1 shl (2 + 1)
        val sb = StringBuilder(contents.length)
        // The charset k6.d_2.e is used both to test whether characters can be encoded and to
        // produce the raw bytes in byte compaction.
        val charset = k6.d_2.e
        val length = contents.length
        var p = 0
        // 0 = text, 1 = byte, 2 = numeric compaction
        var encodingMode = 0
        // The text sub-mode carries across text segments while encodingMode stays 0. A switch to
        // numeric or byte compaction, or a new text latch, resets it to 0.
        var textSubMode = 0

        while (p < length) {
            val len = contents.length
            var count: Int
            if (p < len) {
                var ch = contents[p]
                var idx = p
                count = 0
                // count is the length of the digit run starting at p. For "0123456789012AB" it is
                // 13, which selects numeric compaction.
                while (ch >= '0' && ch <= '9' && idx < len) {
                    count++
                    idx++
                    if (idx < len) {
                        ch = contents[idx]
                    }
                }
            } else {
                count = 0
            }

            if (count >= 13) {
                // numeric compaction latch
                sb.append('\u0386')
                // Numeric compaction cuts the run into chunks of at most 44 digits, so 50 digits
                // become chunks of 44 and 6. Each chunk is prefixed with "1" so leading zeros
                // survive: the chunk "05" becomes 105, a single base-900 value. Digits come out
                // least significant first into nbuf and are copied to sb reversed.
                val nbuf = StringBuilder(count / 3 + 1)
                val bigint900 = BigInteger.valueOf(900L)
                val bigint0 = BigInteger.valueOf(0L)
                var d = 0
                while (d < count) {
                    nbuf.setLength(0)
                    // Encode chunks of up to 44 digits
                    val nlen = Math.min(44, count - d)
                    val start = p + d
                    val prefixedchunk = "1" + contents.substring(start, start + nlen)
                    var bigint = BigInteger(prefixedchunk)
                    do {
                        nbuf.append(bigint.mod(bigint900).toInt().toChar())
                        bigint = bigint.divide(bigint900)
                    } while (bigint != bigint0)
                    // Reverse output
                    for (k in nbuf.length - 1 downTo 0) {
                        sb.append(nbuf[k])
                    }
                    d += nlen
                }
                p += count
                encodingMode = 2
                textSubMode = 0
                continue
            }

            // Count the characters that text compaction can take
            val len2 = contents.length
            var idx = p
            var textCount = 0
            while (true) {
                if (idx < len2) {
                    var ch = contents[idx]
                    var digits = 0
                    while (digits < 13 && ch >= '0' && ch <= '9' && idx < len2) {
                        digits++
                        idx++
                        if (idx < len2) {
                            ch = contents[idx]
                        }
                    }
                    if (digits >= 13) {
                        textCount = idx - p - digits
                        break
                    }
                    if (digits > 0) {
                        continue
                    }
                    val c = contents[idx]
                    if (c == '\t' || c == '\n' || c == '\r' || c >= ' ' && c <= '~') {
                        idx++
                        continue
                    }
                }
                textCount = idx - p
                break
            }

            // Byte compaction is used when fewer than 5 text characters follow, unless the entire
            // input is digits. q extends over the characters up to the next 13-digit run or the
            // end. The first character the charset cannot encode raises WriterException.
            if (textCount < 5 && count != length) {
                // byte compaction
                val charsetEncoder = charset.newEncoder()
                val len3 = contents.length
                var q = p
                while (q < len3) {
                    var ch = contents[q]
                    var digits = 0
                    while (digits < 13 && ch >= '0' && ch <= '9') {
                        digits++
                        val next = q + digits
                        if (next >= len3) {
                            break
                        }
                        ch = contents[next]
                    }
                    if (digits >= 13) {
                        break
                    }
                    val c = contents[q]
                    if (!charsetEncoder.canEncode(c)) {
                        throw WriterException(
                            "Non-encodable character detected: " + c + " (Unicode: " + c.code + ")"
                        )
                    }
                    q++
                }
                var numTextCodewords = q - p
                // At least one character is taken, so p always advances.
                if (numTextCodewords == 0) {
                    numTextCodewords = 1
                }
                val end = p + numTextCodewords
                val rawBytes = contents.substring(p, end).toByteArray(charset)
                // A single byte after text is passed with mode 0 and leaves encodingMode at text.
                // Longer runs, or any run while already outside text, switch encodingMode to 1.
                if (rawBytes.size == 1 && encodingMode == 0) {
                    k6.d_2.a(rawBytes, 1, 0, sb)
                } else {
                    k6.d_2.a(rawBytes, rawBytes.size, encodingMode, sb)
                    encodingMode = 1
                    textSubMode = 0
                }
                p = end
                continue
            }

            // text compaction latch
            if (encodingMode != 0) {
                sb.append('\u0384')
                encodingMode = 0
                textSubMode = 0
            }
            // Sub-modes: 0 alpha, 1 lower, 2 mixed, 3 punctuation
            val tmp = StringBuilder(textCount)
            var charIndex = 0
            // After every continue, the loop reads the same character again under the new
            // textSubMode. Only the paths that append a value for the character reach charIndex++.
            while (true) {
                val pos = p + charIndex
                val ch = contents[pos].code
                val punctuationTable = k6.d_2.d
                val mixedTable = k6.d_2.c
                if (textSubMode != 0) {
                    if (textSubMode != 1) {
                        if (textSubMode != 2) {
                            // In sub-mode 3, a character without a punctuation value appends 29,
                            // drops back to sub-mode 0 and is retried there.
                            val code = punctuationTable[ch]
                            if (code.toInt() == -1) {
                                tmp.append('\u001d')
                                textSubMode = 0
                                continue
                            }
                            tmp.append(code.toInt().toChar())
                        } else {
                            // In sub-mode 2, a character missing from the mixed table is handled
                            // in this order. If k6.d_2.c accepts it, 28 is appended with a switch
                            // to 0. If k6.d_2.b accepts it, 27 is appended with a switch to 1. If
                            // the following character has a punctuation value, 25 is appended with
                            // a switch to 3. Otherwise 29 and the punctuation value are appended,
                            // and the sub-mode stays 2.
                            val code = mixedTable[ch]
                            if (code.toInt() != -1) {
                                tmp.append(code.toInt().toChar())
                            } else {
                                if (k6.d_2.c(ch.toChar())) {
                                    tmp.append('\u001c')
                                    textSubMode = 0
                                    continue
                                }
                                if (k6.d_2.b(ch.toChar())) {
                                    tmp.append('\u001b')
                                    textSubMode = 1
                                    continue
                                }
                                val next = pos + 1
                                if (next < textCount && punctuationTable[contents[next].code].toInt() != -1) {
                                    tmp.append('\u0019')
                                    textSubMode = 3
                                    continue
                                }
                                tmp.append('\u001d')
                                tmp.append(punctuationTable[ch].toInt().toChar())
                            }
                        }
                    } else if (k6.d_2.b(ch.toChar())) {
                        // In sub-mode 1, a character accepted by k6.d_2.b gives ch − 97, so 'c' is
                        // 2, and ch 32 gives 26.
                        if (ch == 32) {
                            tmp.append('\u001a')
                        } else {
                            tmp.append((ch - 97).toChar())
                        }
                    } else if (k6.d_2.c(ch.toChar())) {
                        // A character accepted by k6.d_2.c gets 27 and then ch − 65 without
                        // changing the sub-mode, so the following characters stay in sub-mode 1.
                        tmp.append('\u001b')
                        tmp.append((ch - 65).toChar())
                    } else {
                        if (mixedTable[ch].toInt() != -1) {
                            tmp.append('\u001c')
                            textSubMode = 2
                            continue
                        }
                        tmp.append('\u001d')
                        tmp.append(punctuationTable[ch].toInt().toChar())
                    }
                } else if (k6.d_2.c(ch.toChar())) {
                    // In sub-mode 0, a character accepted by k6.d_2.c gives ch − 65, so 'C' is 2,
                    // and ch 32 gives 26.
                    if (ch == 32) {
                        tmp.append('\u001a')
                    } else {
                        tmp.append((ch - 65).toChar())
                    }
                } else {
                    if (k6.d_2.b(ch.toChar())) {
                        tmp.append('\u001b')
                        textSubMode = 1
                        continue
                    }
                    if (mixedTable[ch].toInt() != -1) {
                        tmp.append('\u001c')
                        textSubMode = 2
                        continue
                    }
                    tmp.append('\u001d')
                    tmp.append(punctuationTable[ch].toInt().toChar())
                }
                charIndex++
                if (charIndex >= textCount) {
                    // Pack two sub-mode values into one codeword
                    val tmpLength = tmp.length
                    // Values are paired as first·30 + second. The values 1, 0, 2 give 1·30 + 0 =
                    // 30, and the odd leftover gives 2·30 + 29 = 89.
                    var h = '\u0000'
                    for (k in 0 until tmpLength) {
                        if (k % 2 != 0) {
                            h = (tmp[k].code + h.code * 30).toChar()
                            sb.append(h)
                        } else {
                            h = tmp[k]
                        }
                    }
                    if (tmpLength % 2 != 0) {
                        sb.append((h.code * 30 + 29).toChar())
                    }
                    p += textCount
                    break
                }
            }
        }

        // generate dimensions
        val dataCodewords = sb.toString()
        val messageLength = dataCodewords.length
        var widthY: IntArray? = null
        var ddL = 0f
        // Each column count from 2 to 30 gets rows = ceil(total / cols), where total adds the
        // length codeword and 8 error codewords. The search stops once rows drops below 2, and
        // skips counts needing more than 30 rows. Among the rest it keeps the count whose dd lies
        // closest to 3.0, and a later count wins ties.
        for (cols in 2..30) {
            val total = messageLength + 1 + oriWidth
            var rows = total / cols
            val rowsPlus = rows + 1
            // The test cols·(rows + 1) < total + cols is the same as cols·rows < total, so rows
            // only rises when the division left a remainder: total 29 over 4 columns gives 7, then
            // 8.
            if (cols * rowsPlus < total + cols) {
                rows = rowsPlus
            }
            if (rows < 2) {
                break
            }
            if (rows <= 30) {
                // With 20 data codewords (total 29), 3 columns give 10 rows and dd ≈ 2.14. 4
                // columns give 8 rows and dd ≈ 3.06, and 5 columns give 6 rows and dd ≈ 4.58, so 4
                // × 8 is kept.
                val dd = (cols * 17 + 69) * 0.357f / (rows * 2.0f)
                if (widthY == null || !(Math.abs(dd - 3.0f) > Math.abs(ddL - 3.0f))) {
                    widthY = intArrayOf(cols, rows)
                    ddL = dd
                }
            }
        }

        if (widthY == null) {
            val total = messageLength + 1 + oriWidth
            val half = total / 2
            val halfPlus = half + 1
            if ((if (2 * halfPlus < total + 2) halfPlus else half) < 2) {
                widthY = intArrayOf(2, 2)
            }
        }

        if (widthY == null) {
            throw WriterException("Unable to fit message in columns")
        }

        val cols = widthY[0]
        val rows = widthY[1]

        val slots = cols * rows - oriWidth
        val pad = if (slots > messageLength + 1) slots - messageLength - 1 else 0

        // The 929 limit covers the data, the length codeword and the error codewords, but not the
        // padding.
        if (messageLength + oriWidth + 1 > 929) {
            throw WriterException(
                "Encoded message contains too many code words, message too big (" + contents.length + " bytes)"
            )
        }
        val codeWordsLength = messageLength + pad + 1
        val codeWords = StringBuilder(codeWordsLength)
        // The first codeword is the count of itself, the data and the padding, 24 in the example
        // above. It is covered by the error correction because the loop below reads it first.
        codeWords.append(codeWordsLength.toChar())
        codeWords.append(dataCodewords)
        for (k in 0 until pad) {
            codeWords.append('\u0384')
        }

        // generate error correction
        val oriCodeWords = codeWords.toString()
        val ecc = CharArray(oriWidth)
        val totalCodeWords = oriCodeWords.length
        // Error correction runs all arithmetic mod 929 over eight registers. Each input value plus
        // the top register gives t1. Each register then takes the one below it plus 929 −
        // coefficients[2][k]·t1 mod 929. Row 2 of the table must hold at least 8 entries.
        for (chr11 in 0 until totalCodeWords) {
            val ch = oriCodeWords[chr11]
            var k = oriWidth - 1
            val t1 = (ch.code + ecc[k].code) % 929
            val coefficients = k6.c_2.a
            while (k > 0) {
                val t3 = 929 - coefficients[2][k] * t1 % 929
                ecc[k] = ((ecc[k - 1].code + t3) % 929).toChar()
                k--
            }
            ecc[0] = ((929 - t1 * coefficients[2][0] % 929) % 929).toChar()
        }

        val eccSb = StringBuilder(oriWidth)
        // The registers are negated mod 929 (a nonzero c becomes 929 − c, and zero stays 0) and
        // emitted from the highest index down.
        for (k in oriWidth - 1 downTo 0) {
            val c = ecc[k]
            if (c != '\u0000') {
                ecc[k] = (929 - c.code).toChar()
            }
            eccSb.append(ecc[k])
        }
        val sbb = eccSb.toString()

        // generate result matrix
        val toObject = k6.a_2(rows, cols)
        // Values from a1_2.e of the padded codewords and the error string are consumed cols at a
        // time, one row per group.
        val allCodewords = a1_2.e(oriCodeWords, sbb)
        var codewords = 0
        for (i in 0 until rows) {
            // Row indicators depend on the cluster i % 3 and add 30 for each group of three rows.
            // For 8 rows and 4 columns: row 0 gets left 2 and right 3, row 1 gets left 7 and right
            // 2, row 2 gets left 3 and right 7, and row 3 gets left 32 and right 33.
            val cluster = i % 3
            toObject.b++
            k6.b_2.a(130728, 17, toObject.a())
            val left: Int
            val right: Int
            if (cluster == 0) {
                val base = i / 3 * 30
                left = (rows - 1) / 3 + base
                right = cols - 1 + base
            } else if (cluster == 1) {
                val base = i / 3 * 30
                val lastRow = rows - 1
                left = 2 * 3 + base + lastRow % 3
                right = base + lastRow / 3
            } else {
                val base = i / 3 * 30
                left = cols - 1 + base
                right = 2 * 3 + base + (rows - 1) % 3
            }
            val patterns = k6.b_2.a
            k6.b_2.a(patterns[cluster][left], 17, toObject.a())
            for (col in 0 until cols) {
                k6.b_2.a(patterns[cluster][allCodewords[codewords].code], 17, toObject.a())
                codewords++
            }
            k6.b_2.a(patterns[cluster][right], 17, toObject.a())
            k6.b_2.a(260649, 18, toObject.a())
        }

        // toObject.b(1, 4) gives the unscaled grid. It is rotated when its shape disagrees with
        // the request, that is, a grid taller than wide with height ≤ width requested, or a grid
        // wider than tall with height > width requested.
        var bitMatrix = toObject.b(1, 4)
        val rotated: Boolean
        if ((bitMatrix[0].size < bitMatrix.size) xor (height > width)) {
            bitMatrix = rotateMatrix(bitMatrix)
            rotated = true
        } else {
            rotated = false
        }

        // scale is the smaller whole ratio between the requested size and the possibly rotated
        // grid: a 100 × 40 grid at 300 × 200 gives min(3, 5) = 3. At 1 or below, the unscaled grid
        // is used. Above 1, the grid is rebuilt with toObject.b(scale, scale·4) and rotated again
        // if the first grid was.
        var scale = width / bitMatrix[0].size
        val scaleY = height / bitMatrix.size
        if (scale >= scaleY) {
            scale = scaleY
        }

        return if (scale > 1) {
            val scaled = toObject.b(scale, scale shl 2)
            toBitMatrixWithQuietZone(if (rotated) rotateMatrix(scaled) else scaled, 30)
        } else {
            toBitMatrixWithQuietZone(bitMatrix, 30)
        }
    }

    companion object {

        @JvmField
        var sharedValue: P1.G_2? = null

        /**
         * Each input word goes through B0.l_2.x at output offsets 0 and 2, so output must hold
         * four words. powGf follows every call with reduceGf to bring them back to two.
         */
        @JvmStatic
        fun squareGf(x: LongArray, output: LongArray) {
            B0.l_2.x(0, x[0], output)
            B0.l_2.x(2, x[1], output)
        }

        @JvmStatic
        fun isSignificant(color: Int): Boolean = color != 0 && f1.a_2.b(color) > 0.5

        @JvmStatic
        fun isDigit(c: Char): Boolean = c >= '0' && c <= '9'

        @JvmStatic
        fun isExtendedAscii(c: Char): Boolean = c >= '\u0080' && c <= '\u00ff'

        @JvmStatic
        fun isPdf417Alphanumeric(c: Char): Boolean =
            c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'

        /**
         * The color's alpha is scaled by fraction and rounded, so alpha 200 at 0.5 becomes 100,
         * before f1.a_2.c combines the result with background.
         */
        @JvmStatic
        fun blendColor(fraction: Float, background: Int, color: Int): Int =
            f1.a_2.c(f1.a_2.e(color, Math.round(Color.alpha(color) * fraction)), background)

        /**
         * Bit 2 of defaults forces an offset of 0: defaults 3 passes 0f, while defaults 1 passes
         * offset.
         */
        @JvmStatic
        fun applyDefaultOffset(target: O0.p_2, node: O0.i_2.c_2, offset: Float, defaults: Int) {
            target.a(node, if ((defaults and 2) != 0) 0f else offset, 0)
        }

        // Estimates the cost of the following characters in each of the six modes and returns the cheapest
        @JvmStatic
        fun computePdfCompactionMode(pos: Int, sigma: Int, s: CharSequence): Int {
            // t holds a running cost for each index 0..5. With sigma 0, index 0 starts at 0,
            // indexes 1..4 at 1 and index 5 at 1.25. For any other sigma every entry starts one
            // higher and t[sigma] is set to 0, so staying in the current index is free. An empty
            // remainder returns sigma unchanged.
            if (pos >= s.length) return sigma
            val t: FloatArray
            if (sigma == 0) {
                t = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                t = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                t[sigma] = 0.0f
            }
            var charsProcessed = 0
            while (true) {
                val index = pos + charsProcessed
                // At the end of input the costs are rounded up by minFitBits. Index 0 wins any tie
                // that includes it. Next, a unique minimum at 5, 4, 2 or 3 wins, checked in that
                // order. Every other outcome returns 1.
                if (index == s.length) {
                    val bb = ByteArray(6)
                    val tt = IntArray(6)
                    val fe = minFitBits(t, tt, bb)
                    var cf = 0
                    for (cb in 0 until 6) {
                        cf += bb[cb]
                    }
                    if (tt[0] == fe) return 0
                    if (cf == 1 && bb[5] > 0) return 5
                    if (cf == 1 && bb[4] > 0) return 4
                    if (cf == 1 && bb[2] > 0) return 2
                    if (cf == 1 && bb[3] > 0) return 3
                    return 1
                }
                val c = s[index]
                charsProcessed++

                if (isDigit(c)) {
                    t[0] += 0.5f
                } else if (isExtendedAscii(c)) {
                    t[0] = Math.ceil(t[0].toDouble()).toFloat() + 2.0f
                } else {
                    t[0] = Math.ceil(t[0].toDouble()).toFloat() + 1.0f
                }

                // Indexes 1 and 2 charge about 2/3 for space, digits and one letter case (upper
                // for 1, lower for 2). They charge 4/3 for other characters below 128 and 8/3 for
                // 128..255.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (isExtendedAscii(c)) {
                        t[1] += 2.6666667f
                    } else {
                        t[1] += 1.3333334f
                    }
                } else {
                    t[1] += 0.6666667f
                }

                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (isExtendedAscii(c)) {
                        t[2] += 2.6666667f
                    } else {
                        t[2] += 1.3333334f
                    }
                } else {
                    t[2] += 0.6666667f
                }

                // Index 3 charges 2/3 for characters that isPdf417Alphanumeric accepts, and 10/3
                // or 13/3 otherwise. Index 4 charges 3/4 for ' '..'^', and 13/4 or 17/4 otherwise.
                // Index 5 always adds 1.
                if (isPdf417Alphanumeric(c)) {
                    t[3] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    t[3] += 4.3333335f
                } else {
                    t[3] += 3.3333333f
                }

                if (c >= ' ' && c <= '^') {
                    t[4] += 0.75f
                } else if (isExtendedAscii(c)) {
                    t[4] += 4.25f
                } else {
                    t[4] += 3.25f
                }

                t[5] += 1.0f

                // From the fourth character on, each step may decide early. Index 0 wins when
                // strictly cheapest. Index 5 wins when cheaper than index 0, or when no index in
                // 1..4 ties for the minimum. A unique minimum at 4, 2 or 3 wins next. Index 1 wins
                // when t1 + 1 is below 0, 2, 4 and 5 and t1 is below t3. Any other outcome keeps
                // scanning.
                if (charsProcessed >= 4) {
                    val tt = IntArray(6)
                    val bb = ByteArray(6)
                    minFitBits(t, tt, bb)
                    var cf = 0
                    for (cb in 0 until 6) {
                        cf += bb[cb]
                    }
                    val t0 = tt[0]
                    val t5 = tt[5]
                    if (t0 < t5 && t0 < tt[1] && t0 < tt[2] && t0 < tt[3] && t0 < tt[4]) {
                        return 0
                    }
                    if (t5 >= t0) {
                        val b1 = bb[1]
                        val b2 = bb[2]
                        val b3 = bb[3]
                        val b4 = bb[4]
                        if (b1 + b2 + b3 + b4 != 0) {
                            if (cf == 1 && b4 > 0) return 4
                            if (cf == 1 && b2 > 0) return 2
                            if (cf == 1 && b3 > 0) return 3
                            val t1 = tt[1]
                            val t1Plus = t1 + 1
                            if (t1Plus < t0 && t1Plus < t5 && t1Plus < tt[4] && t1Plus < tt[2]) {
                                val t3 = tt[3]
                                if (t1 < t3) return 1
                                if (t1 == t3) {
                                    // On a tie between 1 and 3, the scan looks further ahead from
                                    // pos + charsProcessed + 1. Meeting '\r', '*' or '>' returns
                                    // 3. Meeting a character isPdf417Alphanumeric rejects, or
                                    // running out of input, returns 1.
                                    var next = pos + charsProcessed + 1
                                    while (next < s.length) {
                                        val sc = s[next]
                                        if (sc == '\r' || sc == '*' || sc == '>') return 3
                                        if (!isPdf417Alphanumeric(sc)) {
                                            break
                                        }
                                        next++
                                    }
                                    return 1
                                }
                            }
                            continue
                        }
                    }
                    return 5
                }
            }
        }

        @JvmStatic
        fun multiplyGf(a: LongArray, b: LongArray, output: LongArray) {
            val tmp = LongArray(4)
            multiplyPolynomialGf(a, b, tmp)
            reduceGf(tmp, output)
        }

        // Reduction modulo x^113 + x^9 + 1
        @JvmStatic
        fun reduceGf(temp: LongArray, output: LongArray) {
            val r0 = temp[0]
            val r1 = temp[1]
            val r2 = temp[2]
            val r3 = temp[3]
            // Here x^113 equals x^9 + 1, so a bit at 113 + j folds to positions j and j + 9. Word
            // 3 starts at bit 192 = 113 + 79, so it lands at bits 79 and 88. Those are shifts of
            // 15 and 24 inside word 1, with the overflow (ushr 49 and ushr 40) going to word 2.
            // Word 2 is then folded into words 0 and 1 the same way.
            val r2b = r2 xor ((r3 ushr 40) xor (r3 ushr 49))
            val r1b = r1 xor ((r3 shl 15) xor (r3 shl 24)) xor ((r2b ushr 40) xor (r2b ushr 49))
            // Bits 49 and up of word 1 sit at position 113 or higher. They fold into word 0 at
            // shifts 0 and 9, and word 1 keeps only its low 49 bits.
            val r1c = r1b ushr 49
            output[0] = r0 xor ((r2b shl 15) xor (r2b shl 24)) xor r1c xor (r1c shl 9)
            output[1] = 0x1ffffffffffffL and r1b
        }

        // Calls onFocusEvent on the focus event nodes above this target, up to the next focus target
        @JvmStatic
        fun refreshFocusEventNodes(node: FocusTargetNode) {
            val self = node.x_3
            check(self.f0) { "visitAncestors called on an unattached node" }
            var layoutNode: androidx.compose.ui.node.e_2? = o0.i_2.e(node)
            var current: androidx.compose.ui.e_2.c_2? = self
            // The walk climbs one layout node at a time, starting from this node and then from
            // each ancestor's r0.d. A layout node whose r0.e.W lacks both 0x1400 bits is skipped
            // entirely. Within a layout node, the walk steps through X_3 and returns at the first
            // node other than self that has 0x400 in V.
            while (layoutNode != null) {
                if ((layoutNode.r0.e.W and 0x1400) != 0) {
                    while (current != null) {
                        val kindSet = current.V
                        if ((kindSet and 0x1400) != 0) {
                            if (current !== self && (kindSet and 0x400) != 0) {
                                return
                            }
                            // For a node with 0x1000 in V, its delegates are searched depth-first.
                            // Each X.f_2 found gets r0 with the state from resolveFocusState, and
                            // an o0.j_2 is opened through its h0_3 child chain. A single matching
                            // child is followed directly. The stack is created only when a second
                            // match appears, and later nodes come from o0.i_2.b(stack).
                            if ((kindSet and 0x1000) != 0) {
                                var visiting: androidx.compose.ui.e_2.c_2? = current
                                var stack: K.e_2<androidx.compose.ui.e_2.c_2>? = null
                                while (visiting != null) {
                                    if (visiting is X.f_2) {
                                        visiting.r0(resolveFocusState(visiting))
                                    } else if ((visiting.V and 0x1000) != 0 && visiting is o0.j_2) {
                                        var child = visiting.h0_3
                                        var count = 0
                                        while (child != null) {
                                            if ((child.V and 0x1000) != 0) {
                                                count++
                                                if (count == 1) {
                                                    visiting = child
                                                } else {
                                                    if (stack == null) {
                                                        val items = arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)
                                                        stack = K.e_2()
                                                        stack.x = items
                                                        stack.V = 0
                                                    }
                                                    if (visiting != null) {
                                                        stack.d(visiting)
                                                        visiting = null
                                                    }
                                                    stack.d(child)
                                                }
                                            }
                                            child = child.Y_3
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    visiting = o0.i_2.b(stack)
                                }
                            }
                        }
                        current = current.X_3
                    }
                }
                layoutNode = layoutNode.x()
                current = layoutNode?.r0?.d
            }
        }

        @JvmStatic
        fun rememberPullRefreshState(refreshing: Boolean, onRefresh: h7.a_2<Unit>, composer: J.i_2): H.q_2 {
            composer.h(-174977512)
            val refreshThreshold = H.a_2.a
            val refreshingOffset = H.a_2.b
            // The threshold must be positive. The scope holder is created only when the slot read
            // by composer.i() is empty, and it is then stored with composer.v, so the same scope
            // is reused on recomposition.
            require(refreshThreshold.compareTo(0f) > 0) { "The refresh trigger must be greater than zero!" }
            composer.h(773894976)
            composer.h(-492369756)
            var scopeHolder = composer.i()
            val empty = J.i_2.a_2.a
            if (scopeHolder === empty) {
                val scope = J.W_2.e(composer)
                val canceller = J.L_2(scope)
                composer.v(canceller)
                scopeHolder = canceller
            }
            composer.A()
            val coroutineScope = (scopeHolder as J.L_2).x
            composer.A()
            val onRefreshState = E4.g_2.G(onRefresh, composer)
            val thresholdPx = i7.u_2()
            val refreshingOffsetPx = i7.u_2()
            val density = composer.G(androidx.compose.ui.platform.e0_2.e_4) as J0.c_2
            // Both distances are recomputed with density.K on every call, before the state is
            // built. The state is rebuilt only when the scope differs from the remembered one or
            // no state is stored yet. The holders and refreshing then go to J.W_2.d through H.r_2.
            thresholdPx.x = density.K(refreshThreshold)
            refreshingOffsetPx.x = density.K(refreshingOffset)
            composer.h(1157296644)
            val changed = composer.D(coroutineScope)
            var state = composer.i()
            if (changed || state === empty) {
                state = H.q_2(coroutineScope as x7.f_2, onRefreshState, refreshingOffsetPx.x, thresholdPx.x)
                composer.v(state)
            }
            composer.A()
            val pullRefreshState = state as H.q_2
            J.W_2.d(H.r_2(pullRefreshState, refreshing, thresholdPx, refreshingOffsetPx), composer)
            composer.A()
            return pullRefreshState
        }

        @JvmStatic
        fun rotateMatrix(matrix: Array<ByteArray>): Array<ByteArray> {
            val rowCount = matrix.size
            val colCount = matrix[0].size
            val rotMatrix = Array(colCount) { ByteArray(rowCount) }
            for (r in matrix.indices) {
                val newCol = matrix.size - r - 1
                for (c in 0 until matrix[0].size) {
                    rotMatrix[c][newCol] = matrix[r][c]
                }
            }
            return rotMatrix
        }

        @JvmStatic
        fun Row(
            direction: x.h0_2,
            arrangement: h7.s_2<*, *, *, *, *, *>,
            arrangementFactor: Float,
            row: x.t_2,
        ): x.t0_2 = x.t0_2(direction, arrangement, arrangementFactor, row)

        @JvmStatic
        fun powGf(x: LongArray, n: Int, output: LongArray) {
            val tmp = LongArray(4)
            squareGf(x, tmp)
            reduceGf(tmp, output)
            for (i in 1..<n) {
                squareGf(output, tmp)
                reduceGf(tmp, output)
            }
        }

        @JvmStatic
        fun toStringSafe(value: Y6.d_2<*>): String = when (value) {
            is x7.h_2<*> -> value.toString()
            else -> runCatching {
                "$value@${identityHex(value)}"
            }.getOrElse { value.javaClass.name + "@" + identityHex(value) }
        }

        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            return when {
                equalsInt(type, 1) -> "Text"
                equalsInt(type, 2) -> "Ascii"
                equalsInt(type, 3) -> "Number"
                equalsInt(type, 4) -> "Phone"
                equalsInt(type, 5) -> "Uri"
                equalsInt(type, 6) -> "Email"
                equalsInt(type, 7) -> "Password"
                equalsInt(type, 8) -> "NumberPassword"
                equalsInt(type, 9) -> "Decimal"
                else -> "Invalid"
            }
        }

        // Rounds half up to one decimal place
        @JvmStatic
        fun formatRounded(value: Float): String {
            // decimals is always 1, so the factor is 10. 1.26 becomes 12.6 and truncates to 12.
            // The remainder of about 0.6 rounds it up to 13, and the result is "1.3".
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        @JvmStatic
        fun checkLineRange(minLines: Int, maxLines: Int) {
            // Positivity is checked before ordering, so minLines 0 with maxLines −1 reports the
            // greater-than-zero message.
            require(!(minLines <= 0 || maxLines <= 0)) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        // Builds Material colors and typography from the host context's AppCompat theme
        @JvmStatic
        fun ProvideAppCompatTheme(
            context: Context?,
            readColors: Boolean,
            readTypography: Boolean,
            shapes: I1_2?,
            content: Q.a_2,
            composer: J.i_2,
            changed: Int,
        ) {
            var ctx: Context? = context
            var useColors = readColors
            var useTypography = readTypography
            val restartComposer = composer.u(684274148)
            // The skip test below compares dirty under 0xb6db with 9362. content is the only
            // parameter checked here with restartComposer.D; the other bits come from the
            // constants or'ed in.
            var dirty = changed or 0x1b2
            if ((changed and 0x1c00) == 0) {
                dirty = changed or 0x5b2
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.D(content)) 16384 else 8192)
            }
            val resolvedShapes: I1_2?
            if ((0xb6db and dirty) == 9362 && restartComposer.x()) {
                restartComposer.g()
                resolvedShapes = shapes
            } else {
                restartComposer.w0()
                val contentDirty: Int
                // When bit 1 of changed is set and restartComposer.b0() is false, the passed
                // arguments are kept. Otherwise the context comes from the O_2.b_4 local and the
                // shapes from J1_2.a_5, and both flags become true regardless of what the caller
                // passed.
                if ((changed and 1) != 0 && !restartComposer.b0()) {
                    restartComposer.g()
                    resolvedShapes = shapes
                    contentDirty = dirty and 0x1c0e.inv()
                } else {
                    ctx = restartComposer.G(androidx.compose.ui.platform.O_2.b_4) as Context
                    resolvedShapes = restartComposer.G(J1_2.a_5) as I1_2
                    contentDirty = dirty and 0x1c0e.inv()
                    useColors = true
                    useTypography = true
                }
                restartComposer.V()
                val theme = ctx!!.theme
                restartComposer.h(1157296644)
                // Attribute parsing runs only when theme differs from the remembered one or
                // nothing is stored yet. The parsed d3.c_2 pair is stored with I0 and reused, and
                // the TypedArray is recycled first.
                val themeChanged = restartComposer.D(theme)
                var cached = restartComposer.e0()
                if (themeChanged || cached === J.i_2.a_2.a) {
                    val array = ctx.obtainStyledAttributes(d3.b_2.a)
                    // Index 9 of the attribute array must be present, otherwise require throws
                    // with the AppCompat message.
                    require(array.hasValue(9)) {
                        "createAppCompatTheme requires the host context's theme to extend Theme.AppCompat"
                    }
                    val colors: G.T_2?
                    if (useColors) {
                        val baseColors: G.T_2
                        // Index 8 picks the base palette. True, which is also the default when the
                        // value is absent, uses G.U_2.c(). False builds a palette from fixed
                        // colors.
                        if (array.getBoolean(8, true)) {
                            baseColors = G.U_2.c()
                        } else {
                            val primary = B0.l_2.f(4290479868L)
                            val primaryVariant = B0.l_2.f(4281794739L)
                            val secondary = B0.l_2.f(4278442694L)
                            val background = B0.l_2.f(4279374354L)
                            val surface = B0.l_2.f(4279374354L)
                            val error = B0.l_2.f(4291782265L)
                            val black = Z.r_2.b
                            val white = Z.r_2.e
                            baseColors = G.T_2(
                                primary, primaryVariant, secondary, secondary, background, surface, error,
                                black, black, white, white, black, false
                            )
                        }
                        val primary = e3.b_2.b(array, 5)
                        val primaryVariant = e3.b_2.b(array, 6)
                        val onPrimary = A1.d_2.o(primary)
                        val secondary = e3.b_2.b(array, 3)
                        val onSecondary = A1.d_2.o(secondary)
                        var textColor = e3.b_2.b(array, 1)
                        val unspecified = Z.r_2.i
                        // A specified textColor is forced to full alpha. It becomes onSurface or
                        // onBackground only when A1.d_2.n against that surface or background is at
                        // least 4.5. Otherwise A1.d_2.o of the surface or background is used.
                        if (!Z.r_2.c(textColor, unspecified)) {
                            textColor = Z.r_2.b(1.0f, textColor)
                        }
                        val surface = baseColors.g()
                        val onSurface = if (!Z.r_2.c(textColor, unspecified) && A1.d_2.n(surface, textColor) >= 4.5) {
                            textColor
                        } else {
                            A1.d_2.o(surface)
                        }
                        val background = e3.b_2.b(array, 0)
                        val onBackground =
                            if (Z.r_2.c(textColor, unspecified) || !(A1.d_2.n(background, textColor) >= 4.5)) {
                                A1.d_2.o(background)
                            } else {
                                textColor
                            }
                        val error = e3.b_2.b(array, 4)
                        val onError = A1.d_2.o(error)
                        colors = G.T_2.a(
                            baseColors, primary, primaryVariant, secondary, secondary, background, surface, error,
                            onPrimary, onSecondary, onBackground, onSurface, onError, 4096
                        )
                    } else {
                        colors = null
                    }
                    val typography: h3_2?
                    if (useTypography) {
                        // The font comes from index 7, falling back to index 2. With neither
                        // present, typography is null and the i3_2.b local is used below.
                        var fontFamily = e3.b_2.c(array, 7)
                        if (fontFamily == null) {
                            fontFamily = e3.b_2.c(array, 2)
                        }
                        typography = if (fontFamily != null) h3_2(fontFamily.a, 16382) else null
                    } else {
                        typography = null
                    }
                    cached = d3.c_2(colors, typography)
                    array.recycle()
                    restartComposer.I0(cached)
                }
                restartComposer.U(false)
                val themeParameters = cached as d3.c_2
                val parsedColors = themeParameters.a
                restartComposer.h(-771108971)
                // Null colors, from readColors false or a cached null, fall back to the G.U_2.a_5
                // local.
                val resolvedColors = parsedColors ?: (restartComposer.G(G.U_2.a_5) as G.T_2)
                restartComposer.U(false)
                val parsedTypography = themeParameters.b
                A1.d_2.h(
                    resolvedColors,
                    parsedTypography ?: (restartComposer.G(i3_2.b) as h3_2),
                    resolvedShapes,
                    Q.d_2.b(restartComposer, -568844616, d1_2(contentDirty, 1, content)),
                    restartComposer,
                    3072
                )
            }
            // The restart lambda captures the original changed together with the resolved context,
            // flags and shapes, so a restart recomposes with those values.
            val scope = restartComposer.X()
            if (scope != null) {
                scope.d = d3.a_2(ctx, useColors, useTypography, resolvedShapes, content, changed)
            }
        }

        @JvmStatic
        fun createDensity(context: Context): J0.d_2 {
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return J0.d_2(density, fontScale)
        }

        @JvmStatic
        fun lazyItemContent(
            itemProvider: androidx.compose.foundation.lazy.layout.o_2,
            saveableStateHolder: Any?,
            index: Int,
            key: Any?,
            composer: J.i_2,
            changed: Int,
        ) {
            val restartComposer = composer.u(1439843069)
            var dirty: Int
            // Each parameter is compared only when its bits in changed are zero, and the
            // comparison sets its changed or unchanged flag in dirty. The body is skipped when
            // dirty under 0x16db equals 1170 and restartComposer.x() returns true. Otherwise
            // saveableStateHolder, which must be an R.d_2, gets key and a lambda built from the
            // provider, index, key and dirty.
            if ((changed and 0xe) == 0) {
                dirty = (if (restartComposer.D(itemProvider)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (restartComposer.D(saveableStateHolder)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (restartComposer.k(index)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (restartComposer.D(key)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && restartComposer.x()) {
                restartComposer.g()
            } else {
                (saveableStateHolder as R.d_2).d(
                    key,
                    Q.d_2.b(
                        restartComposer, 980966366,
                        androidx.compose.foundation.lazy.layout.m_2(itemProvider, index, key, dirty)
                    ),
                    restartComposer,
                    568
                )
            }
            val scope = restartComposer.X()
            if (scope != null) {
                // The restart lambda receives the original changed, not dirty.
                scope.d = androidx.compose.foundation.lazy.layout.n_2(itemProvider, saveableStateHolder, index, key, changed)
            }
        }

        @JvmStatic
        fun measureFlexibleRow(
            row: List<m0.l_2>,
            minIntrinsicWidth: h7.p_2<m0.l_2, Int, Int>,
            maxIntrinsicWidth: h7.p_2<m0.l_2, Int, Int>,
            availableMainAxisSpace: Int,
            arrangementSpacing: Int,
            itemSpacingResolver: x.h0_2,
            layoutResolver: x.h0_2,
        ): Int {
            var index = 0
            val result: Int
            // When the two resolvers are equal, the result is a main-axis size. Fixed children add
            // their minIntrinsicWidth, weighted children contribute the largest size per weight
            // times the total weight, and spacing adds (n − 1)·arrangementSpacing. Take a fixed
            // child of 50 and children of weights 1 and 2 with sizes 30 and 40, with spacing 8. If
            // k7.a_2.b returns whole values unchanged, the result is 30·3 + 50 + 16 = 156.
            if (itemSpacingResolver == layoutResolver) {
                val size = row.size
                var totalWeight = 0.0f
                var maxWeightedChildUnitSize = 0
                var fixedSpace = 0
                while (index < size) {
                    val child = row[index]
                    val weight = weightOf(rowColumnParentData(child))
                    val childSize = minIntrinsicWidth.invoke(child, availableMainAxisSpace)
                    if (weight == 0.0f) {
                        fixedSpace += childSize
                    } else if (weight > 0.0f) {
                        totalWeight += weight
                        maxWeightedChildUnitSize = Math.max(maxWeightedChildUnitSize, k7.a_2.b(childSize / weight))
                    }
                    index++
                }
                val weightedSpace = k7.a_2.b(maxWeightedChildUnitSize * totalWeight) + fixedSpace
                result = (row.size - 1) * arrangementSpacing + weightedSpace
            } else {
                // Otherwise the result is a cross-axis size. Spacing is taken first. Each fixed
                // child then gets at most the remaining main-axis space and reports
                // minIntrinsicWidth at that space. Weighted children share what is left in
                // proportion to their weight. Negative weights are ignored in both branches.
                var usedSpace = Math.min((row.size - 1) * arrangementSpacing, availableMainAxisSpace)
                val size = row.size
                var totalWeight = 0.0f
                var crossAxisMax = 0
                for (i in 0 until size) {
                    val child = row[i]
                    val weight = weightOf(rowColumnParentData(child))
                    if (weight == 0.0f) {
                        val mainAxisSpace = Math.min(
                            maxIntrinsicWidth.invoke(child, Int.MAX_VALUE),
                            availableMainAxisSpace - usedSpace
                        )
                        usedSpace += mainAxisSpace
                        crossAxisMax = Math.max(crossAxisMax, minIntrinsicWidth.invoke(child, mainAxisSpace))
                    } else if (weight > 0.0f) {
                        totalWeight += weight
                    }
                }
                val weightUnitSpace: Int
                if (totalWeight == 0.0f) {
                    weightUnitSpace = 0
                } else if (availableMainAxisSpace == Int.MAX_VALUE) {
                    weightUnitSpace = Int.MAX_VALUE
                } else {
                    // Remaining space is clamped at 0 before the division. 100 left over a total
                    // weight of 4 gives 25 per unit, so a child of weight 2 is asked at 50.
                    weightUnitSpace = k7.a_2.b(Math.max(availableMainAxisSpace - usedSpace, 0) / totalWeight)
                }
                val size1 = row.size
                while (index < size1) {
                    val child = row[index]
                    val weight = weightOf(rowColumnParentData(child))
                    if (weight > 0.0f) {
                        crossAxisMax = Math.max(
                            crossAxisMax,
                            minIntrinsicWidth.invoke(
                                child,
                                if (weightUnitSpace != Int.MAX_VALUE) k7.a_2.b(weightUnitSpace * weight) else Int.MAX_VALUE
                            )
                        )
                    }
                    index++
                }
                result = crossAxisMax
            }
            return result
        }

        @JvmStatic
        fun addGf(a: LongArray, b: LongArray, output: LongArray) {
            output[0] = a[0] xor b[0]
            output[1] = a[1] xor b[1]
            output[2] = a[2] xor b[2]
            output[3] = b[3] xor a[3]
        }

        @JvmStatic
        fun toBitMatrixWithQuietZone(input: Array<ByteArray>, quietZone: Int): T5.b_2 {
            val margin = quietZone * 2
            val outputHeight = input.size + margin
            val newBitMatrix = T5.b_2(input[0].size + margin, outputHeight)
            newBitMatrix.W.fill(0)
            // Rows are written bottom-up
            var outputY = outputHeight - quietZone - 1
            var inputY = 0
            while (inputY < input.size) {
                for (inputX in 0 until input[0].size) {
                    if (input[inputY][inputX].toInt() == 1) {
                        newBitMatrix.f(inputX + quietZone, outputY)
                    }
                }
                inputY++
                outputY--
            }
            return newBitMatrix
        }

        @JvmStatic
        fun pixelOffset(
            density: J0.c_2,
            xC: Int,
            yC: Int,
            xL: Int,
            yL: Int,
            xO: Int,
            yO: Int
        ): Float = xO.toFloat() - 0

        @JvmStatic
        fun resolveFlingSpacing(t: s.t_2<Float>, f: Float): Float =
            (t.a(s.j0_2.a_5).c(s.l_2(0.0f), s.l_2(f)) as s.l_2).a

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        A0.q_2.g(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun codePointAt(index: Int, chars: CharSequence): Int {
            // An index outside 0 until length throws IndexOutOfBoundsException before anything is
            // read. A high surrogate followed by a low one is combined into a supplementary code
            // point, and a lone surrogate is returned as its own value.
            if (index < 0 || index >= chars.length) throw IndexOutOfBoundsException()
            var codePoint = chars[index].code
            if (Character.isHighSurrogate(codePoint.toChar())) {
                val next = index + 1
                if (next < chars.length) {
                    val low = chars[next]
                    if (Character.isLowSurrogate(low)) {
                        codePoint = Character.toCodePoint(codePoint.toChar(), low)
                    }
                }
            }
            require(Character.isValidCodePoint(codePoint)) { "Not a valid code point" }
            return codePoint
        }

        @JvmStatic
        fun computeScale(
            srcWidth: Int, srcHeight: Int, width: Int, height: Int, scale: r2.f_2
        ): Double {
            // Ordinal 0 takes the larger ratio and ordinal 1 the smaller. Scaling 200 × 100 to 100
            // × 100 gives ratios 0.5 and 1.0, so ordinal 0 returns 1.0 and ordinal 1 returns 0.5.
            val widthRatio = width.toDouble() / srcWidth
            val heightRatio = height.toDouble() / srcHeight
            return when (scale.ordinal) {
                0 -> Math.max(widthRatio, heightRatio)
                1 -> Math.min(widthRatio, heightRatio)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Widens a collapsed selection so that it covers at least one character
        @JvmStatic
        fun ensureAtLeastOneChar(
            text: String,
            offset: Int,
            lastOffset: Int,
            isStartHandle: Boolean,
            areHandlesCrossed: Boolean
        ): Long {
            // With lastOffset 0, both ends are offset. At offset 0 the other end comes from
            // B0.l_2.z, and at lastOffset from B0.l_2.A, with isStartHandle choosing which end
            // offset fills. In between, a start handle uses A when the handles are not crossed and
            // z when they are, and an end handle does the reverse.
            if (lastOffset == 0) {
                return A0.e_2.h(offset, offset)
            }
            if (offset == 0) {
                return if (isStartHandle) A0.e_2.h(B0.l_2.z(text, 0), 0) else A0.e_2.h(0, B0.l_2.z(text, 0))
            }
            if (offset == lastOffset) {
                return if (isStartHandle) {
                    A0.e_2.h(B0.l_2.A(text, lastOffset), lastOffset)
                } else {
                    A0.e_2.h(lastOffset, B0.l_2.A(text, lastOffset))
                }
            }
            return if (isStartHandle) {
                if (!areHandlesCrossed) A0.e_2.h(B0.l_2.A(text, offset), offset) else A0.e_2.h(B0.l_2.z(text, offset), offset)
            } else {
                if (!areHandlesCrossed) A0.e_2.h(offset, B0.l_2.z(text, offset)) else A0.e_2.h(offset, B0.l_2.A(text, offset))
            }
        }

        @JvmStatic
        fun equalsInt(value: Int, other: Int): Boolean = value == other

        @JvmStatic
        fun minFitBits(s: FloatArray, tt0: IntArray, bb0: ByteArray): Int {
            // Each cost is rounded up into tt0, and bb0 marks every index that ties for the
            // smallest rounded value, clearing earlier marks when a smaller one appears. Costs
            // 1.5, 2.0, 1.9, 4.0, 4.0 and 3.0 give tt0 values 2, 2, 2, 4, 4, 3, marks on the first
            // three, and a return of 2.
            Arrays.fill(bb0, (0).toByte())
            var smallest = Integer.MAX_VALUE
            for (i in 0..<6) {
                val num_bits = Math.ceil(s[i].toDouble()).toInt()
                tt0[i] = num_bits
                if (smallest > num_bits) {
                    Arrays.fill(bb0, (0).toByte())
                    smallest = num_bits
                }
                if (smallest == num_bits) {
                    bb0[i]++
                }
            }
            return smallest
        }

        @JvmStatic
        fun resolveColorAttr(view: View, attrId: Int): Int {
            val context = view.context
            val resolvedAttr = B4.b_2.c(attrId, view.context, view.javaClass.canonicalName)
            val resourceId = resolvedAttr.resourceId
            // A nonzero resourceId is resolved through d1.a_2.c_2.a with the view's context.
            // Otherwise the attribute's data value is returned as is.
            return if (resourceId != 0) d1.a_2.c_2.a(context, resourceId) else resolvedAttr.data
        }

        // Searches the focus targets below this node for an active or captured state
        @JvmStatic
        fun resolveFocusState(node: X.f_2): X.y_2 {
            // The search runs in two passes. The first covers the delegates of node.S() itself,
            // and the second covers its descendants depth-first through the branches stack. In
            // both, the first FocusTargetNode whose i0 ordinal is 0, 1 or 2 ends the search.
            // Without one the result is Inactive.
            var current: androidx.compose.ui.e_2.c_2? = node.S()
            var stack: K.e_2<androidx.compose.ui.e_2.c_2>? = null
            while (current != null) {
                if (current is FocusTargetNode) {
                    val state = current.i0
                    val ordinal = state.ordinal
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        return state
                    }
                } else if ((current.V and 0x400) != 0 && current is o0.j_2) {
                    var child = current.h0_3
                    var count = 0
                    while (child != null) {
                        if ((child.V and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                current = child
                            } else {
                                if (stack == null) {
                                    val items = arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)
                                    stack = K.e_2()
                                    stack.x = items
                                    stack.V = 0
                                }
                                if (current != null) {
                                    stack.d(current)
                                    current = null
                                }
                                stack.d(child)
                            }
                        }
                        child = child.Y_3
                    }
                    if (count == 1) {
                        continue
                    }
                }
                current = o0.i_2.b(stack)
            }
            // The node must be attached before its children are visited, otherwise check throws.
            check(node.S().f0) { "visitChildren called on an unattached node" }
            val branches = K.e_2<androidx.compose.ui.e_2.c_2>()
            branches.x = arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)
            branches.V = 0
            val firstChild = node.S().Y_3
            if (firstChild == null) {
                o0.i_2.a(branches, node.S())
            } else {
                branches.d(firstChild)
            }
            while (branches.l()) {
                val popped = branches.o(branches.V - 1) as androidx.compose.ui.e_2.c_2
                // A popped node without 0x400 in W is not searched itself; its children are queued
                // with o0.i_2.a instead.
                if ((popped.W and 0x400) == 0) {
                    o0.i_2.a(branches, popped)
                    continue
                }
                var branch: androidx.compose.ui.e_2.c_2? = popped
                // Along the sibling chain from the popped node, only the first node with 0x400 in
                // V has its delegates searched. The break then leaves the chain.
                while (branch != null) {
                    if ((branch.V and 0x400) != 0) {
                        var innerStack: K.e_2<androidx.compose.ui.e_2.c_2>? = null
                        while (branch != null) {
                            if (branch is FocusTargetNode) {
                                val state = branch.i0
                                val ordinal = state.ordinal
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return state
                                }
                            } else if ((branch.V and 0x400) != 0 && branch is o0.j_2) {
                                var child = branch.h0_3
                                var count = 0
                                while (child != null) {
                                    if ((child.V and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            branch = child
                                        } else {
                                            if (innerStack == null) {
                                                val items = arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)
                                                innerStack = K.e_2()
                                                innerStack.x = items
                                                innerStack.V = 0
                                            }
                                            if (branch != null) {
                                                innerStack.d(branch)
                                                branch = null
                                            }
                                            innerStack.d(child)
                                        }
                                    }
                                    child = child.Y_3
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            branch = o0.i_2.b(innerStack)
                        }
                        break
                    }
                    branch = branch.Y_3
                }
            }
            return X.y_2.Inactive
        }

        @JvmStatic
        fun identityHex(a: Any?): String {
            return Integer.toHexString(System.identityHashCode(a))
        }

        @JvmStatic
        fun viewportMainAxisSize(layoutInfo: z.u_2): Int =
            (if (layoutInfo.c() == app.gestures.H_2.Vertical) layoutInfo.h() and 0xffffffffL else layoutInfo.h() shr 32).toInt()

        @JvmStatic
        fun rowColumnParentData(measurable: m0.l_2): x.w0_2? = measurable.c() as? x.w0_2

        /**
         * Missing parent data counts as weight 0, which measureFlexibleRow treats as a fixed
         * child.
         */
        @JvmStatic
        fun weightOf(parentData: x.w0_2?): Float = parentData?.a ?: 0.0f

        @JvmStatic
        fun handleCoroutineException(context: Y6.f_2, exception: Throwable) {
            for (handler in x7.g_2.a) {
                try {
                    handler.K(context, exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    val reported: Throwable
                    if (exception === t) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", t)
                        A0.q_2.g(reported, exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            try {
                A0.q_2.g(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }

        @JvmStatic
        fun throwIllegalCharacter(chr: Char) {
            val hex = Integer.toHexString(chr.code)
            // The hex code is left-padded with zeros to four digits, so 'é' (0xe9) is reported as
            // 0x00e9.
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: " + chr + " (0x" + padded + ")")
        }

        // Karatsuba multiplication of two 113-bit polynomials split into 57-bit halves
        @JvmStatic
        fun multiplyPolynomialGf(x: LongArray, y: LongArray, product: LongArray) {
            // x is split at bit 57. x0Low keeps bits 0..56 of x[0], and x1 takes the next 57 bits:
            // the top 7 of x[0] and the low 50 of x[1]. y is split the same way. h receives three
            // two-limb products in 57-bit limbs: low·low at 0, high·high at 2 and the product of
            // the XOR sums at 4.
            val x0 = x[0]
            val x1 = ((x[1] shl 7) xor (x0 ushr 57)) and 0x1ffffffffffffffL
            val x0Low = x0 and 0x1ffffffffffffffL
            val y0 = y[0]
            val y1 = ((y[1] shl 7) xor (y0 ushr 57)) and 0x1ffffffffffffffL
            val y0Low = 0x1ffffffffffffffL and y0
            val h = LongArray(6)
            clmulChunk(x0Low, y0Low, h, 0)
            clmulChunk(x1, y1, h, 2)
            clmulChunk(x0Low xor x1, y0Low xor y1, h, 4)
            // The middle limbs are h4 and h5 XORed with both outer products. The 57-bit limbs of
            // the result are r0, r2, r4 and r3 at bit offsets 0, 57, 114 and 171. The four output
            // words repack them: for example, word 1 covers bits 64..127, taking r2 from its bit 7
            // up and r4 shifted up by 50.
            val r1 = h[1] xor h[2]
            val r0 = h[0]
            val r3 = h[3]
            val r2 = h[4] xor r0 xor r1
            val r4 = r1 xor (h[5] xor r3)
            product[0] = r0 xor (r2 shl 57)
            product[1] = (r2 ushr 7) xor (r4 shl 50)
            product[2] = (r4 ushr 14) xor (r3 shl 43)
            product[3] = r3 ushr 21
        }

        // Carry-less multiplication of two 57-bit values, three bits of x at a time
        @JvmStatic
        fun clmulChunk(x: Long, y: Long, output: LongArray, outputOff: Int) {
            // table[i] is y multiplied carry-lessly by the 3-bit polynomial i, so table[5] is (y
            // shl 2) xor y. The lowest three bits of x seed lo. Each pass then takes nine bits of
            // x starting at k (k = 48, 39, …, 3), combines three lookups shifted by 0, 3 and 6,
            // and adds the result at bit k. Bits pushed past 63 go to hi through ushr −k, which
            // acts as ushr (64 − k).
            val table = LongArray(8)
            table[1] = y
            table[2] = y shl 1
            table[3] = table[2] xor y
            val y3 = table[3]
            table[4] = y shl 2
            table[5] = table[4] xor y
            table[6] = y3 shl 1
            table[7] = table[6] xor y
            var lo = table[x.toInt() and 7]
            var hi = 0L
            var k = 48
            do {
                val j = (x ushr k).toInt()
                val g = table[j and 7] xor (table[(j ushr 3) and 7] shl 3) xor (table[(j ushr 6) and 7] shl 6)
                lo = lo xor (g shl k)
                hi = hi xor (g ushr -k)
                k -= 9
            } while (k > 0)
            // The output is in 57-bit limbs. output[off] takes the low 57 bits, and output[off +
            // 1] takes hi shifted up by 7 joined with the bits of lo above 57. The masked extra
            // term is nonzero only when bit 56 of y is set, since the arithmetic shift spreads
            // that bit over the whole word. It adds back bits lost from table entries shifted past
            // bit 63.
            output[outputOff] = 0x1ffffffffffffffL and lo
            output[outputOff + 1] =
                ((((x and 0x100804020100800L and ((y shl 7) shr 63)) ushr 8) xor hi) shl 7) xor (lo ushr 57)
        }
    }
}
