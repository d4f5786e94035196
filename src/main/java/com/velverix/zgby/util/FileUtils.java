/*
 * Persists one object per app-private file with Java serialization and reads it back, logging any
 * failure instead of throwing.
 */
package com.velverix.zgby.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {


    public static void saveObject(Context context, String fileName, Object object) {
        try {
            // 0x0000 is private mode, so an existing file of that name is overwritten. The object
            // graph must be Serializable, or the write fails and is only logged.
            FileOutputStream out = context.openFileOutput(fileName, 0x0000);
            try {
                ObjectOutputStream os = new ObjectOutputStream(out);
                os.writeObject(object);
                os.close();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static Object readObject(Context context, String fileName) {
        try {
            File dataFile = context.getFileStreamPath(fileName);
            if (dataFile.exists()) {
                FileInputStream in = context.openFileInput(fileName);
                try {
                    ObjectInputStream is = new ObjectInputStream(in);
                    Object object = is.readObject();
                    is.close();
                    return object;
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Null means the file was absent, unreadable or held a class that cannot be loaded, so
        // callers cannot tell these cases apart.
        return null;
    }

}
