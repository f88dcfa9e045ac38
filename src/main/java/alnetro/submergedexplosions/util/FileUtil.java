/*
 * Reads and writes whole text files, rethrowing any IOException as an UncheckedIOException, and
 * splits text into lines.
 */
package alnetro.submergedexplosions.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class FileUtil {

    public static final String readFile(String path) {
        try {
            return Files.readString(Path.of(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final String[] contentsToArray(String contents) {
        // \\R matches any line break, \r\n included; split drops trailing empty strings, so
        // "a\n\n" gives ["a"].
        return contents.split("\\R");
    }

    public static final void writeToFile(String path, List<String> lines) {
        try {
            Files.write(Path.of(path), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
