package app.style

/** The name OrderDetailArgs gives androidx's navigation arguments. */
typealias NavigationArgs = androidx.navigation.NavArgs
