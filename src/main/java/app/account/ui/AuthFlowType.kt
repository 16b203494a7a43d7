/*
 * The kinds of account flow: none specified, account creation, or login.
 */
package app.account.ui

enum class AuthFlowType {
    UNSPECIFIED,
    CREATE,
    LOGIN,
}
