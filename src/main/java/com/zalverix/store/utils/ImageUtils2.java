/*
 * Image helpers for two jobs: shrinking photo files and loading images into views. saveThumbnail
 * decodes a photo at reduced size with decodeCompressedBitmap, which sizes the decode with
 * calculateInSampleSize and turns it upright with readExifDegree and rotateBitmap. It then writes
 * the result as a JPEG into the external storage root through saveBitmapToFile. The view methods
 * pass a URL or resource id to Glide with both caches off, while displayRoundedImage goes through
 * Universal Image Loader with a rounded-corner displayer.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalverix.store.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtils2 {

	/**
	 * Evaluated once when the class loads; thumbnails are written directly into this directory,
	 * not into a subfolder.
	 */
	public static final String externalStorageDir = Environment.getExternalStorageDirectory() + "";

	//压缩图片并保存为缩略图
	public static String saveThumbnail(String photoFilePath) {
		// Null when the file can't be decoded; saveBitmapToFile then catches the failed compress
		// and leaves an empty file, which the length check below turns into a fallback.
		Bitmap thumbnail = decodeCompressedBitmap(photoFilePath);
		//使用随机数结合当前时间创建缩略图名称
		Date nowTime = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Random r = new Random();
		int num = r.nextInt(100);
		// The name is "thumbimg", a number from 0 to 99, a 17-digit millisecond timestamp and
		// ".jpg"; the random part separates calls made in the same millisecond.
		String _FileName = "thumbimg" + num + time.format(nowTime) + ".jpg";
		DirectoryUtils.createDirectory(externalStorageDir);
		//将缩略图保存到外部存储目录中
		ImageUtils2.saveBitmapToFile(thumbnail, externalStorageDir, _FileName);
		//返回缩略图路径
		String thumFilePath = externalStorageDir + File.separator + _FileName;
		// File.length is 0 for a missing or empty file, so any failed save returns the original
		// photo path instead.
		if (TextUtils.isEmpty(thumFilePath) || new File(thumFilePath).length() == 0) {
			thumFilePath = photoFilePath;
		}
		return thumFilePath;
	}

	public static Bitmap decodeCompressedBitmap(String filePath) {
		Bitmap bitmap = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight without allocating pixels, and
		// calculateInSampleSize needs these before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(filePath, options);
		// A missing or undecodable file returns null here, before any EXIF reading.
		if (bitmap == null) {
			return bitmap;
		}
		// Rotating by the EXIF angle makes the pixels upright, because Bitmap.compress writes no
		// orientation tag into the saved JPEG.
		int degree = readExifDegree(filePath);
		bitmap = rotateBitmap(bitmap, degree);
		// 把Bitmap压缩到流中
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			if (filePath.toLowerCase().endsWith(".jpg") || filePath.toLowerCase().endsWith(".jpeg")) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			} else if (filePath.toLowerCase().endsWith(".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// The larger rounded ratio wins: 4000x3000 against 1024 gives round(3.91)=4 and
		// round(2.93)=3, so 4 and a decode near 1000x750; 1500x1100 rounds both ratios to 1 and
		// decodes at full size.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
		}
		return inSampleSize;
	}

	/**
	 * 获取照片旋转角度
	 *
	 * @param path 照片路径
	 * @return
	 */
	private static int readExifDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to angles; mirrored or transposed orientations and
			// a missing tag stay 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			// Unreadable EXIF leaves 0, so the bitmap is used as decoded.
			e.printStackTrace();
		}
		return degree;
	}

	private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {

		if (bitmap == null)
			return null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix mtx = new Matrix();
		// A 90 or 270 degree turn swaps the output dimensions, so 1000x750 becomes 750x1000.
		mtx.postRotate(rotate);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	public static void saveBitmapToFile(Bitmap bm, String rootPath, String picName) {
		File f = new File(rootPath, picName);
		if (f.exists()) {
			f.delete();
		}
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			// Always JPEG at quality 70, whatever extension picName has; a null bitmap or a write
			// failure is printed and can leave the just-created empty file.
			bm.compress(Bitmap.CompressFormat.JPEG, 70, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadUrlInto(Context context, View view, String url) {
		// A null or empty URL or a null view returns before any request, so the view keeps
		// whatever it shows.
		if (url == null || url.isEmpty() || view == null){
			return;
		}
		// Memory and disk caching are both off, so each call fetches the URL again; the blank
		// drawable is the failure image.
		RequestOptions options = new RequestOptions()
				.skipMemoryCache(true)
				.error(R.drawable.blank)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		// An ImageView gets the image as its content; any other view gets the loaded drawable as
		// its background through a custom target.
		if (view instanceof ImageView) {
			Glide
					.with(context)
					.load(url)
					.apply(options)
					.into((ImageView) view);
		} else {
			Glide
					.with(context)
					.load(url)
					.apply(options)
					.into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
							view.setBackground(resource);
						}
					});
		}
	}

	/**
	 * Here url is a resource id, and boxing it as Integer makes Glide load it as a resource, with
	 * caching off and no failure drawable.
	 */
	public static void loadResourceInto(Context context, View view, int url) {
		if (view == null){
			return;
		}
		RequestOptions options = new RequestOptions()
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		if (view instanceof ImageView) {
			Glide
					.with(context)
					.load(Integer.valueOf(url))
					.apply(options)
					.into((ImageView) view);
		} else {
			Glide
					.with(context)
					.load(Integer.valueOf(url))
					.apply(options)
					.into(new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
					view.setBackground(resource);
				}
			});
		}
	}


	/**
	 * 圆角
	 * @param url
	 * @param cornerRadius 圆角半径
	 * @param corners 圆角位置
	 * @param image 占位图
	 * @param imageView
	 */
	public static void displayRoundedImage(String url, int cornerRadius, int corners, int image, ImageView imageView) {
		// Uses Universal Image Loader's shared instance rather than Glide; one drawable serves as
		// the loading, empty-URI and failure image, both caches are on, and cornerRadius and
		// corners go to RoundedBitmapDisplayer as given.
		ImageLoader imgCacheImageLoader = ImageLoader
				.getInstance();
		DisplayImageOptions imageCacheOptions =
				new DisplayImageOptions.Builder()
				.showImageOnLoading(image)
				.showStubImage(image)
				.showImageForEmptyUri(image)
				.showImageOnFail(image).cacheInMemory()
				.cacheOnDisc()
				.displayer(
						new com.zalverix.store.widget.RoundedBitmapDisplayer(cornerRadius, corners)).build();
		imgCacheImageLoader
				.displayImage(url, imageView, imageCacheOptions);
	}
}
