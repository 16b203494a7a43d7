package logging

/** The name some files import the app log under. */
typealias AppLog = app.log.AppLog
