package io

/**
 * Has the shape of BufferReader.read's bytesSizeCallback and discards the count.
 */
internal val byteCountReportCallback: (Int) -> Unit = { /* byte count callback no-op */ }
