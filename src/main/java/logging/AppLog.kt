package logging

/** The app's log (app.log.AppLog) under the package some screens import it from. */
typealias AppLog = app.log.AppLog
