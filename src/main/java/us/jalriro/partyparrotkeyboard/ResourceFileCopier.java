/*
 * Copies a raw resource byte for byte into a file in a given directory and returns that file, or
 * null when reading or writing fails.
 */
package us.jalriro.partyparrotkeyboard;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResourceFileCopier {

    public static File copyRawResourceToFile(Context context, int resId, File destDir, String fileName) {
        // An existing file of that name is overwritten.
        File file = new File(destDir, fileName);
        byte[] buffer = new byte[4096];
        int n = 0;
        try {
            InputStream in = null;
            try {
                in = context.getResources().openRawResource(resId);
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // Data moves in chunks of up to 4096 bytes. read returns -1 at the end of the
                    // resource, which stops the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The output is closed before the input. An exception from either close also
                    // ends in the null return.
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                }
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            return file;
        } catch (IOException e) {
            // copy failed; the caller gets null
        }
        return null;
    }
}
