/*
 * Reads an InputStream to its end in 4096-byte chunks, decodes the bytes as UTF-8, and closes the
 * stream whether or not a read throws.
 */
package com.velverix.zgby.skin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取工具
 */
public class IOUtil {

    /**
     * 读完输入流并按 UTF-8 转为字符串，读完后关闭流
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        // Decoding waits until every chunk has been collected, so a multi-byte UTF-8 character
        // split across two reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
