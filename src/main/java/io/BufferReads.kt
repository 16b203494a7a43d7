package io

import okio.Buffer

/** Reads [byteCount] bytes out of the buffer, as BufferReader's source library names it. */
internal fun Buffer.readBytes(byteCount: Long): ByteArray = readByteArray(byteCount)
