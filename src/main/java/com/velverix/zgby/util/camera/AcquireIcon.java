/*
 * Downloads an avatar image on a background thread, then shows and saves it on the handler's
 * thread. getBitmap stores the target view and URL in static fields and starts connectNet.
 * connectNet fetches the bytes over HTTP, decodes them into the static mBitmap and posts a
 * message. mhandler then sets that bitmap on the view and writes it as Userprofile.jpg under
 * ALBUM_PATH. Because all of this state is static, overlapping calls share one path, one view and
 * one bitmap. getSDImage separately decodes the file at CustomConstants.USER_PIC when external
 * storage is mounted.
 */
package com.velverix.zgby.util.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.views.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AcquireIcon {
    private String mFileName;
    private String mSaveMessage;
    private static final String TAG = "头像";
    /**
     * Last decoded avatar, shared by the download thread and the handler.
     */
    private static Bitmap mBitmap;
    //头像的地址
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/user";
    public static String mPath;
    private static CircleImageView mivHeadPortraits;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that first loads
     * this class.
     */
    static Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If decoding was skipped, mBitmap still holds the earlier download (or null), and
            // that bitmap is shown.
            mivHeadPortraits.setImageBitmap(mBitmap);
            savaImage(mBitmap,"Userprofile");
        }
    };

    public static Runnable connectNet = new Runnable() {
        @Override
        public void run() {
            try {
                byte[] data = getImage(mPath);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // Posted even when the server returned no data; an exception skips the post.
                mhandler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * Returns at once with whatever mBitmap holds from an earlier download; the new image arrives
     * later through mhandler.
     */
    public static Bitmap getBitmap(CircleImageView ivHeadPortraits,String path){
        mPath = path;
        mivHeadPortraits = ivHeadPortraits;
        new Thread(connectNet).start();
        return mBitmap;
    }
    /**
     * Opens a GET with a 5 s connect timeout and returns the whole body only for HTTP 200; any
     * other code yields null.
     */
    public static byte[] getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        conn.connect();
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }
        inStream.close();
        conn.disconnect();
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to ALBUM_PATH/fileName.jpg, creating the folder
     * first. It returns early when external storage is not mounted or there is no bitmap.
     */
    private static void savaImage(Bitmap bitmap, String fileName){
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile", "SD card is not avaiable/writeable right now.");
            return;
        }
        // 下载失败时没有图片可保存
        if (bitmap == null) {
            return;
        }
        String name = fileName + ".jpg";
        Bitmap bmp = bitmap;
        FileOutputStream out = null;
        File file = new File(ALBUM_PATH);
        file.mkdirs();
        String imageFileName = file.toString() + "/" + name;
        try {
            out = new FileOutputStream(imageFileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Returns null when storage is not mounted, the path is empty or the file does not exist.
     */
    public Bitmap getSDImage(){
        Bitmap mBitmap = null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("TestFile", "SD card is not avaiable/writeable right now.");
            return null;
        }
        String path = CustomConstants.USER_PIC;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        File mFile = new File(path);
        if (mFile.exists())
        {
            mBitmap = BitmapFactory.decodeFile(path);
        }
        return mBitmap;
    }
}
