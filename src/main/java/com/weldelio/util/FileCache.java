/*
 * Key-to-bytes cache kept as files in a subdirectory of the app's cache directory, with an
 * optional in-memory layer of SoftReferences. A subclass must call initDir before any disk use;
 * until then diskReady is false and put and get skip the disk. put stores in memory at once and
 * queues a CacheWriter on a single-thread executor, while get checks memory first, then reads the
 * file and puts it back in memory. Reading a file resets its modified time, and initDir deletes
 * files older than expiryMinutes by that time.
 */
package com.weldelio.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地缓存：数据异步写入缓存目录下的文件，可选用 SoftReference 做内存缓存；
 * 初始化缓存目录时删除过期文件。
 */
public class FileCache {
    /**
     * Values are SoftReferences, so entries can be cleared under memory pressure, after which get
     * falls back to disk.
     */
    private ConcurrentHashMap memoryCache; // 内存缓存
    /**
     * Set only by initDir; CacheWriter checks it again when it runs.
     */
    boolean diskReady = false;
    
    Context context;
    
    private ExecutorService executor;
    private String cacheDir; // 缓存路径
    private String cacheRoot; // 缓存跟路径
    private boolean memoryEnabled = false; // 是否开启内存缓存
    /**
     * Default is one week: 7*24*60 = 10080 minutes.
     */
    private int expiryMinutes = 7*24*60; // 缓存时长(过期时间)
       
    public FileCache(Context context) { // 初始化 缓存 根目录
        this.context = context.getApplicationContext();
        cacheRoot = this.context.getCacheDir().getAbsolutePath();
        executor = Executors.newSingleThreadExecutor();
    }
    
    private void putMemory(String key, byte[] value) {// 存入内存
    	if (memoryEnabled)
    		memoryCache.put(key, new SoftReference(value));
    }
    
    /**
     * Memory caching applies only after this call; calling it again replaces the map and drops
     * every cached entry.
     */
    protected final void enableMemoryCache() {
    	memoryCache = new ConcurrentHashMap();
    	memoryEnabled = true;
    }
    
    /**
     * clearExpired runs here with the expiry in effect at this moment, so an expiry set later does
     * not affect this cleanup.
     */
    protected final void initDir(String cacheDirPath) {//初始化 缓存目录
    	cacheDir = String.format("%s/%s/", cacheRoot, cacheDirPath, File.separator);//目录
    	File fileCacheDir = new File(cacheDir);//目录文件
    	fileCacheDir.mkdirs();
    	
    	clearExpired(); //删除过期文件
    	diskReady = fileCacheDir.exists();
    }
    
    /**
     * A value in memory is readable at once, but the disk copy exists only after the executor runs
     * the writer; repeated puts for one key overwrite the file in order.
     */
    public final void put(String key, byte[] value) {
        if (memoryEnabled) {// 内存 中
        	putMemory(key, value);
        }
        
        if (diskReady) {// 异步写入磁盘
        	executor.execute(new CacheWriter(this, key, value));
        }
    }
    
    /**
     * 14*24*60 = 20160 minutes.
     */
    protected final void useLongExpiry() {// 设置过期时间， 14天
    	expiryMinutes = 14*24*60;
    }
    
    public final byte[] get(String key) { //读key对应的值， 内存中没有，就在磁盘中找
		SoftReference ref;
        byte[] value = null;
        
        if (memoryEnabled) {
	        if (!memoryEnabled) { // 内存是否开启
	        	value = null;
	        } else {
	        	ref = (SoftReference) memoryCache.get(key);
	        	if (ref != null){
	        		value = (byte[]) ref.get();	
	        	}
	        	else{
	        		value = null;
	        	}
	        }
        }
        
        // On a memory miss, or when memory caching is off, the file is read; putMemory does
        // nothing unless memory caching is enabled.
        if (value == null) {// 内存 没有就找 磁盘
            value = readDisk(key);
            if ((value != null)) {
                putMemory(key, value);
            }
        }
        
        return value;
    }
    
    protected final String buildPath(String key) { // 将key替换成文件名, 组成 文件路径 并返回
        if (key == null) {
        	throw new RuntimeException("Null url passed in");
        }
        
		key = key.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
		return cacheDir + key;
    }
    
    private byte[] readDisk(String key) {//尝试 从磁盘上 读文件
    	byte[] value = null;
        if (diskReady) {// 磁盘就绪
	        try {
	            String path = buildPath(key);
	            File file = new File(path);//文件
	            if (file.exists()) {
		            FileInputStream fis = new FileInputStream(file);
		            value = new byte[fis.available()];
		            fis.read(value);
		            fis.close();
		            // Touching the file on read makes clearExpired measure age from the last
		            // access, not the last write.
		            file.setLastModified(System.currentTimeMillis());
		        }
	        } catch (IOException e) {
	            //  TODO: decide what, if anything, should we do if an
				// exception is thrown during reading
	        }
        }
        return value;
    }
    
    private void clearExpired() { //删除过期文件， 按最后修改时间计算
		File dir = new File(cacheDir);
		File[] fs = dir.listFiles();
		if (fs != null)
			for (int i = 0; i < fs.length; i++) {
				File f = fs[i];
				long offset = System.currentTimeMillis()
						- f.lastModified();
				// Age is counted in whole minutes by integer division; with the default expiry, a
				// file last touched 10080 minutes ago is deleted.
				if (offset / (60 * 1000) >= expiryMinutes)
					f.delete();
			}
	}
}
