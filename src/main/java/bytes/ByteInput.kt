package bytes

/** R8's name for Okio's BufferedSource. */
typealias ByteInput = okio.BufferedSource
