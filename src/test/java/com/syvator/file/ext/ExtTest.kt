/*
 * Repeats the FileCommon checks through the extension functions of this package. In Kotlin a
 * member always wins over an extension of the same name, so each extension is imported under an
 * alias ending in Ext; without the aliases these calls would reach the FileCommon members. Results
 * are checked as FileResult values, and failures are again expected as Failure.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import com.syvator.file.getOrThrow
import com.syvator.file.ext.delete as deleteExt
import com.syvator.file.ext.exists as existsExt
import com.syvator.file.ext.readBytes as readBytesExt
import com.syvator.file.ext.readText as readTextExt
import com.syvator.file.ext.renameTo as renameToExt
import com.syvator.file.ext.replace as replaceExt
import com.syvator.file.ext.writeBytes as writeBytesExt
import com.syvator.file.ext.writeText as writeTextExt
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ExtTest {
    @TempDir
    lateinit var dir: File

    private fun file(name: String) = FileCommon(File(dir, name).absolutePath)

    @Test
    fun writesAndReadsBytesAndText() = runBlocking {
        val file = file("a.txt")
        assertEquals(FileResult.Success(Unit), file.writeBytesExt(byteArrayOf(65, 66)))
        assertArrayEquals(byteArrayOf(65, 66), file.readBytesExt().getOrThrow())
        assertEquals(FileResult.Success(Unit), file.writeTextExt("héllo"))
        assertEquals(FileResult.Success("héllo"), file.readTextExt())
    }

    @Test
    fun replacesEveryOccurrence() = runBlocking {
        val file = file("a.txt")
        file.writeTextExt("a-b-a")
        assertEquals(FileResult.Success(Unit), file.replaceExt("a", "x"))
        // Reads the file with java.io.File, which does not depend on any of the extensions under
        // test.
        assertEquals("x-b-x", File(file.absolute).readText())
    }

    @Test
    fun existsRenamesAndDeletes() = runBlocking {
        val file = file("a.txt")
        file.writeTextExt("x")
        val target = FileCommon(File(dir, "b.txt").absolutePath)
        // The target is passed as its absolute path string, not as the FileCommon.
        assertEquals(FileResult.Success(true), file.renameToExt(target.absolute))
        assertEquals(FileResult.Success(false), file.existsExt())
        assertEquals(FileResult.Success(true), target.existsExt())
        assertEquals(FileResult.Success(Unit), target.deleteExt())
        assertFalse(File(target.absolute).exists())
    }

    @Test
    fun failuresComeBackAsFailure() = runBlocking {
        val missing = file("missing.txt")
        assertTrue(missing.readBytesExt() is FileResult.Failure)
        assertTrue(missing.readTextExt() is FileResult.Failure)
        assertTrue(missing.replaceExt("a", "b") is FileResult.Failure)
        // Unlike reading or replacing, renaming a missing file is expected to give Success(false)
        // and not Failure.
        assertEquals(FileResult.Success(false), missing.renameToExt(File(dir, "b.txt").absolutePath))
        // Both writes go under a folder that does not exist, so neither can create its file.
        assertTrue(file("missing/a.txt").writeBytesExt(byteArrayOf(1)) is FileResult.Failure)
        assertTrue(file("missing/a.txt").writeTextExt("x") is FileResult.Failure)
    }

    /**
     * Here the read step of replace succeeds, so the Failure can only come from the write step.
     */
    @Test
    fun replaceFailsWhenTheWriteFails() = runBlocking {
        // /proc/version reads, but refuses to be written.
        assertTrue(FileCommon("/proc/version").replaceExt("Linux", "x") is FileResult.Failure)
    }
}
