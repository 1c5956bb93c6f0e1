/*
 * Trims leading and trailing spaces and control characters (code point ≤ space).
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

object WhitespaceTrimmer : (String) -> String {
    override fun invoke(input: String): String {
        return input.trim { it <= ' ' }
    }
}
