/*
 * Inserts an image into a RichTextEditor. Glide loads the path first, and once that load
 * completes, the file is decoded again, downsampled toward the editor's measured width, and
 * inserted together with its path.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sendtion.xrichtext.RichTextEditor;

/**
 * 向富文本编辑器插入图片
 */
public class ImageXRichText {
    private RichTextEditor view;
    private Context mContext;
    private RequestManager glideRequests;
    public ImageXRichText(RichTextEditor view, Context context) {
        this.view = view;

        mContext = context;
        glideRequests = Glide.with(context);
    }

    /**
     * 插入图片
     * @param path 图片整个地址
     */
    public void image(final String path){

        final Uri uri = Uri.parse(path);
        int width = this.view.getMeasuredWidth() - this.view.getPaddingLeft() - this.view.getPaddingRight();
        this.glideRequests.load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
                // getScaledBitmap reads the file with BitmapFactory.decodeFile, so path must be a
                // local file path. The width is read when the load finishes, not when image is
                // called.
                ImageXRichText.this.view.insertImage(getScaledBitmap(path,ImageXRichText.this.view.getMeasuredWidth()), path);
            }
        });
    }
    /*
    * 对路径下的图片进行获取并且压缩
    * @param filePath 文件绝对路径包括文件名
    * @param newWidth 压缩的宽度
    * @return 返回bitmap相关参数的设置
    * */
    public Bitmap getScaledBitmap(String filePath, int newWidth) {
        //读取图片相关信息，但是没有读取到内存中，就是相关参数的获取
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //下面就是已经读取到新的bitmap的相关参数
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        if (options.outWidth > newWidth) {
            // For example, a 3000 px image fitted to 1000 gives 1 + 3 = 4, about 750 px wide; 2500
            // px gives 3, which the decoder rounds down to 2, about 1250 px. A width of 0, as
            // before layout, divides by zero.
            sampleSize += options.outWidth / newWidth;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
