/*
 * Saves an image from a URL into a downpic folder on external storage and registers it with the
 * media store. The file name is the URL's last path segment. If a file of that name already exists
 * the method returns 1 without downloading; otherwise it downloads through downloadBitmap, writes
 * JPEG and returns 0. A failed download throws IllegalStateException instead of leaving a file
 * behind.
 */
package com.weldelio.util;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 将图片保存到本地 
 *  
 * 只写了 访问网络资源保存到本地
 * 
 */
public final class ImageSaver {
    
	/**
	 * 保存图片到本地, 图片 url = url
	 * @return 如果已经存在返回1，否则返回0
	 */
	public static int saveImageToGallery(Activity activity, String url) {
        // Everything after the last '/', trimmed, e.g. "img/a.png" gives "a.png"; a URL ending in
        // '/' gives an empty name.
        String imageName = url.substring(url.lastIndexOf("/") + 1, url.length()).trim();        
        
        // 文件
		File file = null;
		// 判断是否存在SD卡
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) { // 存在
			file = Environment.getExternalStorageDirectory();// 获取跟目录
		} else {// 不存在
			Log.e("ERROR", "没有内存卡");
		}

		// 创建文件夹
		String path = file.toString() + "/downpic";
		File dir = new File(path);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		File f = new File(path, imageName);
		// The check is by name only, so a different image with the same last segment counts as
		// already saved.
		if (f.exists()) {
			return 1;
		}

		Bitmap bitmap = downloadBitmap(url);
		if (bitmap == null) {
			// 下载失败：不建空文件，以免下次当作已保存
			throw new IllegalStateException("图片下载失败: " + url);
		}
		
        FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// Always JPEG at quality 90, whatever the source format, while the file keeps the name
			// taken from the URL.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); // 转换完成
			out.flush();
	        out.close();

			// 插入图库
	        ContentValues values = new ContentValues();   
	        // The media store row gets only the display name and MIME type, and is inserted after
	        // the file is closed.
	        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);  
	        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");  
	        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 0 is returned even when writing or the media store insert failed, since those exceptions
		// are only printed.
		return 0;
	}
	
	
	/**
	 * 下载图片
	 * @param url 地址
	 * @return 地址对应的位图
	 */
	private static Bitmap downloadBitmap(String url) {
		// Returns null when the connection or decoding fails; saveImageToGallery turns that into
		// an exception.
		Bitmap bitmap = null;

		URL imageUrl = null;
		try {
			imageUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();

			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (bitmap == null) {
			Log.d("RRRyy", "Null");
		}
		return bitmap;
	}
}
