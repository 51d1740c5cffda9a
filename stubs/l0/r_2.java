// Stand-in for MapLibre OfflineManager's companion object: d copies a database file (copyTempDatabaseFile).
package l0;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class r_2 {
    public static void d(File source, File destination) throws IOException {
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
