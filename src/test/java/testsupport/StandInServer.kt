package testsupport

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Starts the server stand-in (stubs/server/server.py) on a free local port and points the app at
 * it through the `briralix.serverUrl` system property, which BriralixConfig reads. [args] go to the
 * server as well (e.g. `--data PATH` for another seed).
 */
class StandInServer(vararg args: String) : AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; stderr is discarded so an unread pipe cannot fill
     * and stall the server.
     */
    private val process: Process = ProcessBuilder(listOf("python3", File("stubs/server/server.py").absolutePath, "--port", "0") + args)
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start()
    val port: Int
    val url: String

    init {
        // Blocks until the server prints its first line, "listening on N"; null means it exited
        // first, and any other line makes toInt throw.
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("the server stand-in did not start")
        port = line.removePrefix("listening on ").trim().toInt()
        url = "http://127.0.0.1:$port/"
        // Must be set before the app under test reads its configuration.
        System.setProperty(PROPERTY, url)
    }

    override fun close() {
        System.clearProperty(PROPERTY)
        process.destroy()
        // Its port is free again once it has gone (a test may start another seed on it).
        process.waitFor()
    }

    companion object {
        const val PROPERTY = "briralix.serverUrl"
    }
}
