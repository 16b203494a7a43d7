package bytes

/** R8's name for Okio's Buffer. */
typealias MemoryBuffer = okio.Buffer
