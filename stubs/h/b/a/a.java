/* Stand-in for an unnamed zip helper that no registry serves: one entry, a file under its name in the archive. */
package h.b.a;

import java.io.File;

public class a {
    final String entryName;
    final File file;

    public a(String entryName, File file) {
        this.entryName = entryName;
        this.file = file;
    }
}
