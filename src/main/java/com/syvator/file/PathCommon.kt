/*
 * Wraps a path string; equality and hashing follow that string.
 */
package com.syvator.file

@Suppress("NO_ACTUAL_FOR_EXPECT")
data class PathCommon (internal val path:String)
