/*
 * Rewrites a TOML file in place, dropping blank lines and following each key-value line with one
 * empty line, while comment and table-header lines stay directly above what follows. For example,
 * "# c", "[main]", "", "k = 1" becomes "", "# c", "[main]", "k = 1", "".
 */
package alnetro.submergedexplosions.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileFormatter {

    public abstract void format(File file);

    public static final class TOML extends FileFormatter {

        @Override
        public final void format(File file) {
            String[] contents = FileUtil.contentsToArray(FileUtil.readFile(file.getPath()));
            List<String> newContents = new ArrayList<>();
            newContents.add("");

            for (int i = 0; i < contents.length; i++) {
                String content = contents[i].trim();
                if (!content.equals("")) {
                    // Lines are classified by their trimmed text but written untrimmed, which
                    // keeps their indentation.
                    if (!content.startsWith("#") && !content.startsWith("[")) {
                        newContents.add(contents[i]);
                        newContents.add("");
                    } else {
                        newContents.add(contents[i]);
                    }
                }
            }
            FileUtil.writeToFile(file.getPath(), newContents);
        }
    }

}
