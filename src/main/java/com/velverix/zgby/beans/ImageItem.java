/*
 * Serializable state of one image as it moves from local selection through compression and upload,
 * with its local and server paths, upload flags and progress.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class ImageItem implements Serializable {

	public String imageId;
	public String sourcePath;//原始发送的图片路径
	public String thumbnailPath;//本地的缩略图路径
	public String serverSourcePath;//服务器返回的原始图片地址
	public String serverThumbnailPath;//服务器返回的缩略图地址
	public String compressedImageSourcePath;//压缩后原图片的路径
	public boolean isSelected = false;//图片是否被选中
	public boolean isUploadSuccess = false;//图片上传是否成功
	public boolean isUploading = false;//图片是否正在上传
	public boolean isNeedNetworkShow = false;//图片是否需要经过网络访问
	public boolean isUploadFailed = false;//图片上传是否失败
	/**
	 * Starts at -1 until a type is assigned.
	 */
	public int localType = -1;//图片绘制类型
	public int uploadProgress;//图片上传进度
}
