/*
 * Downloads one image through Glide as a byte array and keeps it as advertising.png in a
 * qmkx/advertising folder under the external storage root. isPicExists and deleteSingleFile check
 * and remove that same fixed file. Each method acts only when external storage is mounted;
 * otherwise it returns false or writes nothing.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载图片帮助类
 */
public class ImageDownLoadImage {

    private Context context;

    /**
     * This constructor leaves context null, but savePicture hands context to Glide, so use the
     * other constructor before saving.
     */
    public ImageDownLoadImage(){}

    public ImageDownLoadImage(Context context){
        this.context = context;
    }

    /**
     * 下载图片并且保存
     * @param url url路径
     */
    public void savePicture(String url){
        // The load is asynchronous: the method returns at once, and the write happens later in
        // onResourceReady, which is not called if the download fails.
        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                // Because the name is fixed, every save overwrites the previous image.
                String saveAdvertisingName = "advertising.png";
                try {
                    ImageDownLoadImage.this.savaFileToSD(saveAdvertisingName,bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 判断图片是否存在
     */
    public boolean isPicExists() throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String path = null;
            //获取SD卡根目录
            path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/qmkx/advertising/advertising.png";
            File file = new File(path);
            if(file.exists()){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * 保存文件到手机中，在这里进行文件保存
     * @param filename 文件名
     * @param bytes 文件内容数组
     */
    private void savaFileToSD(String filename, byte[] bytes) throws Exception {

        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //获取SD卡根目录

            String path = null;

            path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/qmkx/advertising";


            File dir = new File(path);
            if(!dir.exists()){
                // If the folder cannot be created, the FileOutputStream below throws, and the
                // exception reaches the catch in savePicture.
                dir.mkdirs();
            }
            String savePath = path+"/"+filename;
            //获取输出流

            FileOutputStream output = new FileOutputStream(savePath);
            try {
                //写入SD卡
                output.write(bytes);
            } finally {
                //关闭输出流
                output.close();
            }
        }

    }

    /**
     * 删除文件
     */
    public boolean deleteSingleFile() throws IOException {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String path = null;

            //获取SD卡根目录
            path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/qmkx/advertising";

            File file = new File(path + "/" +"advertising.png");
            //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }else{
            return false;
        }
    }
}
