package app.template.handlers

import java.util.Timer

/** A banner carousel's auto-scroll timer and its interval in milliseconds. */
class TimerHolder {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var lastRunTime: Long = 0L
}
