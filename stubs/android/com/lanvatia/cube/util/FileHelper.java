// Stand-in for the lanvatia speech-scoring SDK's FileHelper: app files folder, writing, deleting and unzipping files.
package com.lanvatia.cube.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileHelper {

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static void writeFileAsString(File file, String text) throws IOException {
        writeFileAsBytes(file, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void writeFileAsBytes(File file, byte[] bytes) throws IOException {
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deldir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deldir(child);
            }
        }
        file.delete();
    }

    /**
     * Unpacks a zip into destDir; entries that would land outside destDir are skipped.
     */
    public static void unzip(InputStream in, File destDir) throws IOException {
        String base = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
