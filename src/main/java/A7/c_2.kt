/*
 * Holds one Long, which b_2 reads as a timeout in milliseconds.
 */
package A7

class c_2(@JvmField val a: Long)
