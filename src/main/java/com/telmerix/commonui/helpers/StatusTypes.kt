/*
 * Two message outcomes; no neutral or warning kind exists.
 */
package com.telmerix.commonui.helpers

/** The kind of a message shown to the player; it picks the message's colour. */
enum class StatusTypes {
    SUCCESS,
    ERROR,
}
