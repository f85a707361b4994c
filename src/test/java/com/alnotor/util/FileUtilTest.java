/*
 * Tests the app's file and JSON helpers in a temporary folder that JUnit removes after each test.
 * Writing creates missing directories and replaces content, reading returns the first line or
 * null, and parseJSON2Map accepts only JSON objects.
 */
package com.alnotor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesIntoNewDirsAndReadsBackTheFirstLine() {
        String dir = tmp.getRoot() + "/a/b";
        // The two-line content shows that readFile stops at the first line.
        assertTrue(FileUtil.writeFile(dir, "save.txt", "first\nsecond"));
        assertEquals("first", FileUtil.readFile(dir + "/save.txt"));
        // A second write replaces the file rather than appending.
        assertTrue(FileUtil.writeFile(dir, "save.txt", "other"));
        assertEquals("other", FileUtil.readFile(dir + "/save.txt"));
    }

    @Test
    public void failuresGiveFalseAndNull() throws Exception {
        File notADir = tmp.newFile("plain");
        // A plain file in place of the directory makes the write return false instead of throwing.
        assertFalse(FileUtil.writeFile(notADir.getPath(), "x.txt", "x"));
        assertNull(FileUtil.readFile(tmp.getRoot() + "/missing.txt"));
        tmp.newFile("empty.txt");
        // An empty file reads as null, the same as a missing one.
        assertNull(FileUtil.readFile(tmp.getRoot() + "/empty.txt"));
    }

    @Test
    public void externalPathIsTheStorageRoot() {
        // With null as the argument, the result is the external storage root.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), FileUtil.GetExternalPath(null));
    }

    @Test
    public void parseJSON2MapTakesOnlyJsonObjects() {
        assertNull(JSONUtil.parseJSON2Map(null));
        assertNull(JSONUtil.parseJSON2Map(""));
        // Plain text and a JSON array both give null, as do null and empty input.
        assertNull(JSONUtil.parseJSON2Map("onAdShowFailed"));
        assertNull(JSONUtil.parseJSON2Map("[1,2]"));
        assertEquals(2, JSONUtil.parseJSON2Map("{\"a\":1,\"b\":\"x\"}").size());
    }
}
