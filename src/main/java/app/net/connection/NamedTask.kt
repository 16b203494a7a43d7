package app.net.connection

import app.net.concurrent.NamedTask
import app.net.internal.closeQuietly

/**
 * Runs as a cancelable task; each run evicts at most one connection and returns the delay before
 * the next run.
 */
class IdleConnectionCleaner(
  val pool: ConnectionPoolManager,
  name: String
) : NamedTask(name, cancelable = true) {

  /**
   * Evicts the connection that has been idle the longest once it is past the keep-alive duration
   * or too many connections are idle. Returns the nanoseconds until the next run, or -1 if none.
   */
  override fun runCleanup(): Long {
    val now = System.nanoTime()
    var idleConnectionCount = 0
    // Starts at the minimum so the first idle connection always becomes the longest idle one.
    var longestIdleDurationNs = Long.MIN_VALUE
    var longestIdleConnection: PooledConnection? = null
    var inUseConnectionCount = 0

    for (connection in pool.connections) {
      synchronized(connection) {
        // A connection with live calls counts as in use and is never an eviction candidate.
        if (pool.pruneAndCountCalls(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++
          val idleDurationNs = now - connection.idleAtNs
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleConnection = connection
            longestIdleDurationNs = idleDurationNs
          }
        }
      }
    }

    var result = pool.keepAliveDurationNs
    // Nothing is evicted while the longest idle time is under keep-alive and the idle count is
    // within the limit.
    if (longestIdleDurationNs < result && idleConnectionCount <= pool.maxIdleConnections) {
      if (idleConnectionCount > 0) {
        // Waits only for the oldest idle connection to expire: keep-alive 300s and idle 120s gives
        // 180s.
        result -= longestIdleDurationNs
      } else if (inUseConnectionCount <= 0) {
        // No connections at all, so -1 tells the queue not to schedule another run.
        result = -1L
      }
    } else {
      // Not null here: reaching this branch needs an idle connection, since the longest idle time
      // otherwise stays at the minimum.
      val connection = longestIdleConnection!!
      synchronized(connection) {
        result = 0L
        // Returning 0 reruns cleanup at once so the choice is made again with fresh state.
        if (connection.calls.isNotEmpty()) return result
        // The connection was used again since it was picked.
        if (connection.idleAtNs + longestIdleDurationNs != now) return result
        // Marked before removal so no new exchange is started on a connection about to close.
        connection.noNewExchanges = true
        pool.connections.remove(connection)
      }
      // Closed outside the lock so socket teardown does not hold the connection monitor.
      connection.socket!!.closeQuietly()
      // With an empty pool, pending cleanup runs are cancelled.
      if (pool.connections.isEmpty()) {
        pool.cleanupQueue.cancelAll()
      }
    }
    return result
  }
}
