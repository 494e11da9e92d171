/*
 * Read-only holder pairing an image string with a title and a text.
 */
package com.zalnenor.clarin365.model

class Onboarding(
    val image: String,
    val title: String,
    val text: String
)
