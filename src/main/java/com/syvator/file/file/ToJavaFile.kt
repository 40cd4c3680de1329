/*
 * Wraps absolute in a java.io.File, visible only in this file.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import java.io.File

private fun FileCommon.toJavaFile() = File(absolute)
