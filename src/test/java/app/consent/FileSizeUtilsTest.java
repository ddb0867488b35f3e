/*
 * Checks that FileSizeUtils.getFileFolderSize adds up file lengths through nested folders and
 * gives a plain file its own length.
 */
package app.consent;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileSizeUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sumsFolderRecursively() throws IOException {
        File root = tmp.newFolder("pack");
        Files.write(new File(root, "a").toPath(), new byte[100]);
        File sub = new File(root, "sub");
        sub.mkdir();
        Files.write(new File(sub, "b").toPath(), new byte[23]);
        // 100 bytes in the root plus 23 in sub gives 123; the folders themselves add nothing.
        assertEquals(123, FileSizeUtils.getFileFolderSize(root));
        assertEquals(23, FileSizeUtils.getFileFolderSize(new File(sub, "b")));
    }
}
