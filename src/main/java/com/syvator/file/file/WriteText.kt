package com.syvator.file.file

import com.syvator.file.FileCommon

/**
 * Encodes as UTF-8 and reuses writeBytes, so it already runs on IO.
 */
actual suspend fun FileCommon.writeText(text: String) = writeBytes(text.encodeToByteArray())
