/*
 * Tests DownloadUtils' MD5 and file-name helpers and ZipUtils' unzip methods against real files in
 * a JUnit TemporaryFolder, which is removed after each test. zip() builds an archive from pairs of
 * entry name and content. Covered are whole-package unzip, single-file unzip to a fixed path, and
 * refusing an entry that points outside the target folder.
 */
package com.velralio.cloud.download.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate entry name and content, so zip("a.txt", "A", "sub/b.txt", "B") makes two
     * entries. With no arguments the archive has no entries, and an odd count reads past the end
     * of the array.
     */
    private File zip(String... namesAndContents) throws Exception {
        File zip = tmp.newFile();
        // Closing the stream at the end of try-with-resources finishes the archive before anyone
        // reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void md5AndFileNameOfADownload() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The well-known MD5 of the three bytes abc, as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DownloadUtils.getFileMd5(file));
        try {
            // A missing file throws FileNotFoundException rather than returning some value.
            DownloadUtils.getFileMd5(new File(tmp.getRoot(), "missing"));
            fail("a missing download has no md5");
        } catch (FileNotFoundException expected) {
            // the download task treats it as not downloaded yet
        }
        // The name is the last path segment before the query, so the slash inside the sign
        // parameter does not cut it.
        assertEquals("patch_12.zip", DownloadUtils.getFileNameFromPath("https://cdn.example/p/patch_12.zip?sign=x/y"));
    }

    @Test
    public void unzipsAPackageIntoItsFolderAndAPatchIntoOneFile() throws Exception {
        File dir = tmp.newFolder("plugin");
        // unzip recreates sub folders such as sub/ inside the target folder.
        assertTrue(ZipUtils.unzip(dir.getAbsolutePath(), zip("a.txt", "A", "sub/b.txt", "B").getAbsolutePath()));
        assertEquals("B", new String(Files.readAllBytes(new File(dir, "sub/b.txt").toPath()), StandardCharsets.UTF_8));

        // The robust folder does not exist yet, and unzipSingleFile is expected to write the
        // single entry to exactly this path.
        File patch = new File(tmp.getRoot(), "robust/patch.jar");
        assertTrue(ZipUtils.unzipSingleFile(patch, zip("patch.jar", "P").getAbsolutePath()));
        assertEquals("P", new String(Files.readAllBytes(patch.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anEntryLeavingTheTargetFolderFailsTheUnzip() throws Exception {
        File dir = tmp.newFolder("target");
        // An entry named ../evil.txt would land next to the target folder, so unzip returns false
        // and nothing is written there.
        assertFalse(ZipUtils.unzip(dir.getAbsolutePath(), zip("../evil.txt", "x").getAbsolutePath()));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // An archive with no entries has nothing to extract, so unzipSingleFile returns false.
        assertFalse(ZipUtils.unzipSingleFile(new File(dir, "p"), zip().getAbsolutePath()));
    }
}
