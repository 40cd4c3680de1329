/*
 * Checks the extension functions of this package, which return plain values and throw on failure
 * instead of wrapping the result in FileResult. They are imported under aliases ending in OrThrow,
 * because FileCommon members of the same names would otherwise win the call. The second test
 * expects an IOException from a missing file and from a missing parent folder.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import com.syvator.file.file.delete as deleteOrThrow
import com.syvator.file.file.exists as existsOrThrow
import com.syvator.file.file.readBytes as readBytesOrThrow
import com.syvator.file.file.writeBytes as writeBytesOrThrow
import com.syvator.file.file.writeText as writeTextOrThrow
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class FileTest {
    @TempDir
    lateinit var dir: File

    private fun file(name: String) = FileCommon(File(dir, name).absolutePath)

    @Test
    fun writesReadsChecksAndDeletes() = runBlocking {
        val file = file("a.txt")
        // The write returns no value to assert on, so the bytes are read back to check it.
        file.writeBytesOrThrow(byteArrayOf(1, 2))
        assertArrayEquals(byteArrayOf(1, 2), file.readBytesOrThrow())
        file.writeTextOrThrow("héllo")
        // Checks the UTF-8 bytes on disk directly, because no text reader is imported from this
        // package.
        assertEquals("héllo", File(file.absolute).readText(Charsets.UTF_8))
        assertTrue(file.existsOrThrow())
        file.deleteOrThrow()
        assertFalse(file.existsOrThrow())
    }

    @Test
    fun failuresThrow() {
        runBlocking {
            // assertThrows is inline, so suspend calls are allowed inside its lambda while
            // runBlocking is running.
            assertThrows<IOException> { file("missing.txt").readBytesOrThrow() }
            assertThrows<IOException> { file("missing/a.txt").writeTextOrThrow("x") }
        }
    }
}
