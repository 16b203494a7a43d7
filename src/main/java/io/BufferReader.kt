/*
 * Decodes bytes from a ByteInput into chars, as UTF-8 unless the byte-array constructor named
 * another charset. read works on a peek of the source and gathers enough bytes to fill len chars
 * without splitting a character. Only then does it skip the source by the bytes used and report
 * that count through the callback. close marks the reader closed and closes the source.
 */
package io

import bytes.ByteInput
import bytes.MemoryBuffer
import java.io.Closeable
import java.io.IOException
import java.nio.charset.Charset

internal class BufferReader(private val buffer: ByteInput) : Closeable {
    private var closed = false
    private var charset: Charset? = null

    constructor(data: ByteArray, dataType: String?) : this(MemoryBuffer().apply { write(data, 0, data.size) }) {
        dataType?.let { charset = Charset.forName(it) }
    }

    @Throws(IOException::class)
    fun read(
        charArray: CharArray,
        off: Int,
        len: Int,
        bytesSizeCallback: (Int) -> Unit,
    ): Int {
        // Nothing requested
        if (len == 0) {
            bytesSizeCallback(0)
            return 0
        }
        val charset: Charset = charset ?: Charsets.UTF_8

        if (closed) throw IOException("Buffer closed!")
        var readCount = 0
        var totalReadChars = 0L

        buffer.let { source ->
            val buf = source.peek()
            val tempBuf = MemoryBuffer()

            while (!buf.exhausted() && totalReadChars < len) {
                totalReadChars += buf.read(tempBuf, len - totalReadChars)
            }

            var foundUnbalancedChar = false
            // Bytes are then added one at a time while the decoded text stays within len chars, so
            // a multi-byte character cut at the edge gets completed. The first byte that overflows
            // is flagged and dropped below. Example: with len 2 and ASCII "abc", "ab" is copied,
            // trying "c" decodes to 3 chars, so "ab" is returned and the source skips 2.
            while (!buf.exhausted()) {
                buf.peek().read(tempBuf, 1)

                val decoded = runCatching {
                    val bytes = tempBuf.peek().readByteArray()
                    String(bytes, 0, bytes.size, charset)
                }.getOrElse { "" }

                if (decoded.length > len) {
                    foundUnbalancedChar = true
                    break
                } else {
                    buf.skip(1)
                    totalReadChars += 1
                }
            }

            if (totalReadChars > 0) {
                var targetBytes = tempBuf.readBytes(tempBuf.size)
                if (foundUnbalancedChar) {
                    targetBytes = targetBytes.take((targetBytes.size - 1).coerceAtLeast(0)).toByteArray()
                }
                val buffer = String(targetBytes, 0, targetBytes.size, charset).toCharArray()
                readCount = buffer.size
                buffer.copyInto(
                    destination = charArray,
                    destinationOffset = off,
                    startIndex = 0,
                    endIndex = buffer.size
                )
                if (closed) throw IOException("Buffer closed!")
                source.skip(totalReadChars)
            }
        }

        // -1 indicates end of input
        if (len > 0 && totalReadChars == 0L) {
            bytesSizeCallback(0)
            return -1
        }

        bytesSizeCallback(totalReadChars.toInt())

        return readCount
    }

    @Throws(IOException::class)
    override fun close() {
        closed = true
        buffer.close()
    }
}
