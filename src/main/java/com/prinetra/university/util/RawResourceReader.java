/*
 * Reads a raw resource fully into memory in 1024-byte chunks and returns it as a String decoded
 * with the platform default charset.
 */
package com.prinetra.university.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RawResourceReader {
    /**
     * 读取raw资源文件内容
     *
     * @param context
     * @param id raw资源id
     * @return 文件内容
     */
    public static String readRawResource(Context context, int id) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            fis = context.getResources().openRawResource(id);
            while ((length = fis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing runs in finally so the stream is released even after a read failure.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(outputStream.toByteArray());
    }
}
