/* Stand-in for an unnamed zip helper that no registry serves: writes entries into an existing archive through zip4j. */
package h.b.a;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

public class n {
    public static void d(File zip, a[] entries) throws ZipException {
        ZipFile zipFile = new ZipFile(zip);
        for (a entry : entries) {
            ZipParameters parameters = new ZipParameters();
            parameters.setFileNameInZip(entry.entryName);
            zipFile.addFile(entry.file, parameters);
        }
    }
}
