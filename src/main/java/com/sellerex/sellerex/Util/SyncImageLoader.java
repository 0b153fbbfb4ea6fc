/*
 * Wraps the Universal Image Loader library. The constructor configures and initialises the
 * library's global ImageLoader singleton, and it builds one set of display options that every load
 * call reuses. Each of the three methods builds its URL the same way: it does nothing for a blank
 * urlEnd, uses urlEnd alone when it starts with "http", and otherwise puts urlHead in front of it.
 * An object must be constructed before any load call, because the constructor is the only place
 * that calls init.
 */
package com.sellerex.sellerex.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class SyncImageLoader {
	
	/**
	 * The library's process-wide singleton, so every SyncImageLoader uses the same loader.
	 */
	ImageLoader imageLoader ;
	ImageLoaderConfiguration config;
	DisplayImageOptions options;

	public SyncImageLoader (Context context) {
		// Puts disk-cached images in the app's cache directory as reported by StorageUtils.
		File cacheDir = StorageUtils.getCacheDirectory(context);
		Log.i("main", "缓存路径="+cacheDir.getAbsolutePath()) ;
		
		// Allows five download threads at one priority below normal, handled first-in first-out.
		// Decoded images are capped at 480x800. The disk cache is capped at 20 MB and 100 files,
		// and file names are hash codes of the URLs.
		config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .discCacheExtraOptions(480, 800, Bitmap.CompressFormat.PNG, 80, null)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSize(10 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCache(new TotalSizeLimitedDiscCache(cacheDir,20 * 1024 * 1024))
                .discCacheFileCount(100)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();

		// With RGB_565, a 480x800 bitmap takes 480*800*2 = 768,000 bytes, half of what a
		// four-byte-per-pixel format needs, at the cost of alpha.
		options = new DisplayImageOptions.Builder().cacheInMemory(true) // 开启内存缓存
		.cacheOnDisc(true) // 开启硬盘缓存
				.bitmapConfig(Bitmap.Config.RGB_565) // 每个像素占两个字节
				.build();
		
		// Must run before any displayImage or loadImage call, or the library has no configuration
		// to work with.
		imageLoader = ImageLoader.getInstance() ;
		// 初始化圖片加載器
		imageLoader.init(config);
	}
	
	/**
	 * 异步显示网络图片
	 * @param imgView
	 * @param urlHead
	 * @param urlEnd
	 */
	public void displayImage(ImageView imgView, String urlHead , String urlEnd){
		// With no path there is nothing to load, so the view keeps what it already shows.
		if (StringUtil.isBlank(urlEnd)) {
			return;
		}
		if (StringUtil.isBlank(urlHead)) {
			urlHead = "" ;
		}
		String image_remote_url = "" ;
		// The "http" test also matches "https". urlHead is joined directly, with no slash added,
		// so "img/a.png" after a head ending in "/" gives a full path.
		if (urlEnd.startsWith("http")) {
			image_remote_url = urlEnd ;
		}else {
			image_remote_url = urlHead + urlEnd ;
		}
		Log.i("MyImg", image_remote_url+"");
		// Returns at once. The download and the setting of the bitmap on imgView happen later, on
		// the library's threads.
		imageLoader.displayImage(image_remote_url, imgView, options);
	}
	
	/**
	 * 带设置监听的异步显示网络图片
	 * @param urlHead
	 * @param urlEnd
	 * @param imgView
	 * @param ImageLoadingListener
	 */
	public void displayImage(String urlHead , String urlEnd , ImageView imgView , ImageLoadingListener ImageLoadingListener){
		if (StringUtil.isBlank(urlEnd)) {
			return;
		}
		if (StringUtil.isBlank(urlHead)) {
			urlHead = "" ;
		}
		String image_remote_url = "" ;
		if (urlEnd.startsWith("http")) {
			image_remote_url = urlEnd ;
		}else {
			image_remote_url = urlHead + urlEnd ;
		}
		// The same URL rules as the method above. The listener gets the library's start, failure,
		// completion and cancel callbacks for this request.
		imageLoader.displayImage(image_remote_url, imgView, options,ImageLoadingListener);
	}
	
	/**
	 * 加载网络图片
	 * @param urlHead
	 * @param urlEnd
	 * @param listener
	 */
	public void loadImage(String urlHead,String urlEnd,ImageLoadingListener listener){
		if (StringUtil.isBlank(urlEnd)) {
			return;
		}
		if (StringUtil.isBlank(urlHead)) {
			urlHead = "" ;
		}
		String image_remote_url = "" ;
		if (urlEnd.startsWith("http")) {
			image_remote_url = urlEnd ;
		}else {
			image_remote_url = urlHead + urlEnd ;
		}
		// Loads the bitmap without any view. The image reaches the caller only through the
		// listener's callbacks.
		imageLoader.loadImage(image_remote_url, listener);
	}
}
