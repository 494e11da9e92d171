package com.zalnenor.clarin365.helpers

/**
 *   Use this class to manage the placeholders and custom values o sources
 */

object PlaceHolderHelper {
    private val PLACE_HOLDERS = listOf(
        "[Home]",
        "[Alertas]",
        "[Ticket]",
        "[Guardadas]",
        "[Login]",
        "[Logout]",
        "[Preferencias]",
        "[AppInfo]",
        "[Tab1]",
        "[Tab2]",
        "[Tab3]",
        "[Tab4]",
        "[Tab5]"
    )


    /**
     * Validate if a source is a placeholder
     * placeholders has format like: [xxxx]
     */

    fun isPlaceHolder(value : String) : Boolean{
        // Any string containing "[" anywhere counts, e.g. "a[b" is true; uppercasing does not
        // change the result.
        return value.uppercase().contains("[")
    }

    /**
     * Validate if a placeholder is rigth
     */

    fun isKnownPlaceHolder(placeHolder: String) : Boolean{
        for (ph in PLACE_HOLDERS){
            // Whole-string, case-insensitive match including brackets: "[home]" matches, "Home"
            // does not.
            if(placeHolder.uppercase() == ph.uppercase()){
                return true
            }
        }
        return false

    }
}
