/*
 * Plain holder for one notification item, decoded as a list by NotificationsInterface.
 */
package com.zalnenor.clarin365.model

class Alert(
    val _id: String,
    val topic: String,
    val id: String,
    val title: String,
    val date: String,
    val text: String,
    val author: String,
    val photo: String,
    val link: String
)
