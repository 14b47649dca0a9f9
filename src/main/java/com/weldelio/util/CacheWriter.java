/*
 * Runnable that writes one cache entry's bytes to its file for a FileCache. FileCache.put submits
 * it to the cache's single-thread executor, so writes run off the caller's thread and in
 * submission order.
 */
package com.weldelio.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FileCache 的 缓存写器， 在单线程执行器中运行
 */
final class CacheWriter implements Runnable {
	 private final String key;
	 private final byte[] data;
	 final FileCache cache;
	
	 /**
	 * 构造函数
	 * @param cache 所属的缓存
	 * @param key 缓存文件的文件名
	 * @param data 缓存文件的内容
	 */
	 CacheWriter(FileCache cache, String key, byte[] data) { 
		this.cache = cache;
		this.key = key;
		this.data = data;
	 }
		
	 /**
	  * 向缓存文件中写数据
	  */
	 @Override
	 public final void run() {
		 // Checked again when the task runs; if the disk is not ready no file is created.
		 if (this.cache.diskReady) {
			 // The path comes from the owning cache's buildPath, so the file name matches what
			 // readDisk later looks up.
			 String path = this.cache.buildPath(this.key);
			 File file = new File(path);
			 BufferedOutputStream bos = null;
			 FileOutputStream fos = null;
			 
			 try {
				 // An existing file for the key is truncated and overwritten.
				 fos = new FileOutputStream(file);
				 bos = new BufferedOutputStream(fos, 2048);
				 bos.write(this.data);
			 } catch (FileNotFoundException e) {
				 e.printStackTrace();
			 } catch (IOException e) {
				 e.printStackTrace();
			 } finally {
				 if (bos != null) {// 写完 关闭io流
					 try {
						 bos.flush();
						 bos.close();
					 } catch (IOException e) {}
				 }
			 }
		 }
	 }
}
