package com.syvator.file

/**
 * Equality and hashing compare the raw path string, so differently spelled paths differ.
 */
@Suppress(Works.NO_ACTUAL)
data class PathCommon (internal val path:String)
