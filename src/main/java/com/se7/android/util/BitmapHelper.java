/*
 * Static helpers convert bitmaps to and from JPEG or PNG bytes, build bitmaps from drawables, URLs
 * and files, and scale, crop, rotate, round the corners of and compress them. The getSCBitmap and
 * getSCBitmapHead paths chain these steps. They decode the target file and, for heads, crop it to
 * a centred square. They then scale it with getScaleBitmap to fit the 640 or 120 pixel bounds and
 * re-encode it into that same file with getCompressBitmap until it fits the byte limit.
 * getCompressBitmap, getScaleBitmap, Crop and rotate recycle the bitmap they were given once a new
 * one exists, so callers must not reuse that input.
 */
package com.se7.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 位图处理工具辅助类
 */
public class BitmapHelper {

	/**
	 * Pixel bounds for general images; getScaleBitmap keeps the aspect ratio, so the result fits
	 * inside both values rather than matching them.
	 */
	public static final int MAX_API_WIDTH = 640;
	public static final int MAX_API_HEIGHT = 640;
	/**
	 * Pixel bounds for head images, which are square after the centre crop in getSCBitmapHead.
	 */
	public static final int MAX_API_WIDTH_HEAD = 120;
	public static final int MAX_API_HEIGHT_HEAD = 120;

	/**
	 * Byte limits that getCompressBitmap compares with File.length(): 200000 bytes for general
	 * images and 40000 for heads, counted in thousands rather than multiples of 1024.
	 */
	public static final int MAX_API_SIZE = 200 * 1000;
	public static final int MAX_API_SIZE_HEAD = 40 * 1000;

	/**
	 * 将Bitmap转换成Byte（JPEG格式）
	 */
	public static byte[] Bitmap2BytesJpeg(Bitmap bm) {
		// Stays null for a null or recycled bitmap, or when encoding runs out of memory.
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			if (bm != null && !bm.isRecycled()) {
				// Quality 100 is the least lossy JPEG setting; closing the in-memory stream
				// afterwards cannot lose data.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				result = baos.toByteArray();
			}
		} catch (OutOfMemoryError e1) {
			e1.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将Bitmap转换成Byte(PNG格式)
	 */
	public static byte[] Bitmap2BytesPng(Bitmap bm) {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Only null is checked here, unlike the JPEG variant; PNG is lossless, so the encoder
			// ignores the quality argument.
			if (bm != null) {
				bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
				result = baos.toByteArray();
			}
		} catch (OutOfMemoryError e1) {
			e1.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将Byte转换成Bitmap
	 */
	public static Bitmap Bytes2Bimap(byte[] b) {
		Bitmap result = null;

		try {
			if (b != null) {
				// Yields null when BitmapFactory cannot decode the bytes, as well as for null
				// input or an OutOfMemoryError.
				result = BitmapFactory.decodeByteArray(b, 0, b.length);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 缩放Bitmap图
	 * 
	 * @param source
	 * @param width
	 * @param height
	 * @return
	 * 
	 */
	public static Bitmap bitmapToScaleBitmap(Bitmap source, int width, int height) {

		Bitmap result = null;

		if (source != null) {
			int oW = source.getWidth();
			int oH = source.getHeight();

			// Both factors divide by the longer side, so the aspect ratio is kept only when width
			// equals height. Example: a 1000x500 source with 200 and 200 gives 0.2 and 0.2 and a
			// 200x100 result; with 200 and 100 it gives 0.2 and 0.1 and a 200x50 result. The
			// source is not recycled.
			float scaleW = (float) width / Math.max(oW, oH);
			float scaleH = (float) height / Math.max(oW, oH);

			// 定义矩阵对象
			Matrix matrix = new Matrix();
			// 缩放原图
			matrix.postScale(scaleW, scaleH);

			try {
				// 生成新的图片
				result = Bitmap.createBitmap(source, 0, 0, oW, oH, matrix, true);

				if (result == source) {
					result = source;
				}

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				result = null;
			}

		}

		return result;
	}

	/**
	 * drawable转换成bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap;
		try {
			// Translucent drawables get ARGB_8888 to keep alpha, opaque ones the smaller RGB_565.
			// The drawable needs a positive intrinsic size, because drawables without one report
			// -1 and createBitmap rejects that.
			bitmap = Bitmap
					.createBitmap(
							drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight(),
							drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
									: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			// Without these bounds the drawable would draw into whatever rectangle it already had
			// instead of filling the new bitmap.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses default bounds of 480 wide and 800 high.
	 */
	public static Bitmap compress(Bitmap image) {

		return compress(image, 480f, 800f);
	}

	/**
	 * 图像按比例大小压缩方法
	 * 
	 * @param image
	 *            （根据Bitmap图片压缩）
	 * @return
	 */
	public static Bitmap compress(Bitmap image, float w, float h) {

		// image must be non-null and is never recycled here; unlike most methods in this class,
		// OutOfMemoryError is not caught.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

		// The test uses integer kilobytes, so it fires from 1025*1024 bytes on, and quality 50 is
		// applied only once.
		if ((baos.toByteArray().length / 1024) > 1024) {// 判断压缩后图片是否大于1M,大于则再压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// Only outWidth and outHeight are filled in this pass; no pixel memory is allocated.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int ww = newOpts.outWidth;
		int hh = newOpts.outHeight;

		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// be is an integer quotient. For example, a 2000x1000 image with w=480 gives be=4, and the
		// decoder samples it down to 500x250. A square image goes by its width.
		if (ww >= hh && ww > w) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / w);
		} else if (ww < hh && hh > h) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / h);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	private static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Quality drops by 10 on each pass until the JPEG is 100 KB or less, or quality 0 has been
		// tried. The first pass re-encodes at 100 before the first decrement.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		// The returned bitmap is decoded from the final JPEG bytes, so it carries that compression
		// loss; its size in pixels equals the input's.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * Uses a default corner radius of 6 pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		return getRoundedCornerBitmap(bitmap, 6);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap,
			float roundPixels) {
		Bitmap roundedCornerBitmap = null;
		try {
			if (bitmap != null) {
				Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				// Only the alpha of this colour matters, because the rounded rectangle serves as a
				// mask for the next draw.
				final int color = 0xff424242;
				final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				final Rect rect = new Rect(0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				final RectF rectF = new RectF(rect);

				paint.setColor(color);
				canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

				// SRC_IN keeps source pixels only where the mask was painted, so the corners
				// outside the rounded rectangle stay transparent in the ARGB_8888 output; the
				// input bitmap is left as is.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect, rect, paint);

				roundedCornerBitmap = output;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return roundedCornerBitmap;
	}

	/**
	 * The download blocks the calling thread, and Android throws NetworkOnMainThreadException on
	 * the main thread. The result is null on an IOException or when the response body is not a
	 * decodable image.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 
	 * @param bitmap
	 *            需要压缩的Bitmap
	 * @param file
	 *            写入的文件(如果file为null时，转换为bitmap)
	 * @param ratio
	 *            压缩比率
	 * @param maxSize
	 *            压缩后的最大字节
	 * @return
	 */
	public static Bitmap getCompressBitmap(Bitmap bitmap, File file, int ratio,
			int maxSize) {
		// The bitmap is encoded at quality ratio into memory. With a file, the bytes are written
		// there and decoded back. While file.length() exceeds maxSize, the method recurses on the
		// decoded bitmap with ratio times 0.9 truncated (100, 90, 81, 72, 64 and so on). Each
		// level recycles its own input on return. Without a file, the JPEG bytes are decoded back
		// directly.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap result = null;
		FileOutputStream fos = null;

		// If encoding fails with a file given, result stays null but the input is still recycled
		// at the end.
		boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, baos);

		try {

			if (file != null) {// 压缩文件保存

				if (compress) {

					byte[] buffer = baos.toByteArray();

					// 打开目标文件
					fos = new FileOutputStream(file);

					// 将数据写到文件中
					fos.write(buffer);

					// 重新取回压缩后的图片
					Bitmap compressed = BitmapFactory.decodeFile(file.getPath());

					if (file.length() > maxSize) {
						// 如果图片大于maxSize，继续压缩
						ratio = (int) (ratio * 0.9);

						// 继续压缩，降低压缩比例。注意要将bitmap回收
						result = getCompressBitmap(compressed, file, ratio, maxSize);
					} else {
						result = compressed;
					}
				}

			} else {
				// 生成byte数据
				result = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
						baos.size());
			}

		} catch (OutOfMemoryError e) {
			// Any caught error returns before the recycle step, so the input survives and result
			// may be null or an already decoded bitmap.
			e.printStackTrace();
			// 出错时不回收原图
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 回收旧的bitmap图片
		bitmap.recycle();
		return result;
	}

	/**
	 * 缩放
	 * 
	 * @param bitmap
	 * @param w
	 * @param h
	 * @param ww
	 * @param hh
	 * @return
	 */
	public static Bitmap getScaleBitmap(Bitmap bitmap, float w, float h,
			float ww, float hh) {
		// A bitmap that already fits inside ww by hh comes back as the same instance and is not
		// recycled.
		Bitmap result = bitmap;

		if (w <= ww && h <= hh) {

		} else {
			// 按比例计算缩放后的图片大小，维持原比例
			if ((w / h) > ww / hh) {
				// The wider ratio is bounded by width, the other by height. Example: 1280x960 into
				// 640x640 gives 1.33 > 1, so hh = 640*960/1280 = 480 and the result is 640x480.
				hh = (ww * h) / w;
			} else {
				ww = (hh * w) / h;
			}

			int width = (int) ww;
			int height = (int) hh;

			// 缩放失败时返回null
			result = null;
			try {
				// The input is recycled only after a scaled copy exists; on OutOfMemoryError null
				// is returned and the input stays usable.
				result = Bitmap.createScaledBitmap(bitmap, width, height, false);
				// 回收旧的图片
				bitmap.recycle();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 裁剪
	 * 
	 * @param bitmap
	 *            原图
	 * @param x
	 *            裁剪起始x坐标
	 * @param y
	 *            裁剪起始y坐标
	 * @param width
	 *            裁剪的宽度
	 * @param height
	 *            裁剪的高度
	 * @return 裁剪后的图像
	 */
	public static Bitmap Crop(Bitmap bitmap, int x, int y, int width, int height) {
		// A null bitmap or a zero width or height returns the input untouched; otherwise the
		// region must lie inside the source or createBitmap throws IllegalArgumentException.
		if (width != 0 && bitmap != null && height != 0) {
			Bitmap result = Bitmap.createBitmap(bitmap, x, y, width, height);
			// createBitmap can return the source itself when the region covers an entire immutable
			// bitmap, so the source is recycled only if it is a different object.
			if (bitmap != result) {
				bitmap.recycle();
				bitmap = result;
			}
		}
		return bitmap;
	}

	public static Bitmap rotateFromFile2Bitmap(File file, int rotateDegree) {
		Bitmap bitmap = null;
		if (file != null && file.exists()) {
			try {
				// decodeFile yields null for a file that is not an image, and rotate then passes
				// that null through.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				bitmap = rotate(bitmap, rotateDegree);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 旋转
	 * 
	 * @param bitmap
	 * @param rotateDegree
	 *            旋转的角度
	 * @return
	 */
	public static Bitmap rotate(Bitmap bitmap, int rotateDegree) {
		if (rotateDegree != 0 && bitmap != null) {
			try {
				Matrix matrix = new Matrix();
				// Rotation is about the centre, and the new bitmap takes the rotated bounding box:
				// 90 degrees on 400x300 gives 300x400, and 45 degrees gives a larger box.
				matrix.setRotate(rotateDegree, bitmap.getWidth() / 2f,
						bitmap.getHeight() / 2f);
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// 回收
				if (bitmap != rotatedBitmap) {
					bitmap.recycle();
					bitmap = rotatedBitmap;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public static void rotateFromFile(File file, int rotateDegree) {
		Bitmap bitmap = rotateFromFile2Bitmap(file, rotateDegree);
		if (bitmap != null) {
			// The rotated bitmap is handed to FileHelper.CreateNewFile with the same file, then
			// recycled here.
			FileHelper.CreateNewFile(file, bitmap);
			bitmap.recycle();
		}
	}

	/**
	 * 
	 * 将图片居中裁剪为正方形，按头像限制缩放压缩后保存
	 * 
	 * @param rawBitmap
	 * @param targetFileForSave
	 * @return
	 */
	public static Bitmap getSCBitmapHead(Bitmap rawBitmap, File targetFileForSave) {
		Bitmap result = null;
		if (targetFileForSave != null && targetFileForSave.exists()) {

			// rawBitmap must be non-null. Example: 800x600 is cropped at x = (800-600)/2 = 100 to
			// 600x600, and Crop then recycles rawBitmap.
			int h = rawBitmap.getHeight();
			int w = rawBitmap.getWidth();

			Bitmap bitmap = rawBitmap;

			if (w > h) {
				// 如果宽度比高度大，裁剪高度大小的宽度(水平居中)
				bitmap = BitmapHelper.Crop(rawBitmap, (w - h) / 2, 0, h, h);
			} else if (w < h) {
				// 如果高度比宽度大，裁剪宽度大小的高度(垂直居中)
				bitmap = BitmapHelper.Crop(rawBitmap, 0, (h - w) / 2, w, w);
			}

			// A square input keeps the aspect branch in getScaleBitmap at 120x120 when larger; the
			// file is rewritten starting at quality 100 until it is at most 40000 bytes.
			result = getSCBitmap(bitmap, targetFileForSave, bitmap.getWidth(),
					bitmap.getHeight(), MAX_API_WIDTH_HEAD, MAX_API_HEIGHT_HEAD,
					100, MAX_API_SIZE_HEAD);
		}
		return result;
	}

	/**
	 * 
	 * @param targetFileForSave
	 * @return
	 */
	public static Bitmap getSCBitmapHead(File targetFileForSave) {
		Bitmap result = null;
		if (targetFileForSave != null && targetFileForSave.exists()) {
			try {
				Bitmap rawBitmap = BitmapFactory.decodeFile(targetFileForSave
						.getAbsolutePath());
				result = getSCBitmapHead(rawBitmap, targetFileForSave);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 
	 * 按MAX_API限制的大小，获取文件转换后的图像
	 * 
	 * @param rawBitmap
	 *            原始图像
	 * @param targetFileForSave
	 * @return
	 * 
	 */
	public static Bitmap getSCBitmap(Bitmap rawBitmap, File targetFileForSave) {
		Bitmap bitmap = null;
		if (targetFileForSave != null && targetFileForSave.exists()) {
			// rawBitmap must be non-null.
			int width = rawBitmap.getWidth();
			int height = rawBitmap.getHeight();

			bitmap = getSCBitmap(rawBitmap, targetFileForSave, width, height,
					MAX_API_WIDTH, MAX_API_HEIGHT, 100, MAX_API_SIZE);
		}
		return bitmap;
	}

	/**
	 * 获取文件转换后的图像
	 * 
	 * @param rawBitmap
	 *            原图
	 * @param targetFileForSave
	 *            保存的目标图片
	 * @param width
	 *            原图宽
	 * @param height
	 *            原图高
	 * @param apiW
	 *            目标宽
	 * @param apiH
	 *            目标高
	 * @param ratio
	 *            压缩比率
	 * @param maxSize
	 *            压缩后大小
	 * 
	 * @return
	 */
	public static Bitmap getSCBitmap(Bitmap rawBitmap, File targetFileForSave,
			float width, float height, float apiW, float apiH, int ratio,
			int maxSize) {
		// 1、Scale
		Bitmap bitmapScaled = getScaleBitmap(rawBitmap, width, height, apiW,
				apiH);

		// 2、Compress (缩放失败时返回null)
		Bitmap bitmap = bitmapScaled == null ? null : BitmapHelper.getCompressBitmap(bitmapScaled,
				targetFileForSave, ratio, maxSize);

		// On success getScaleBitmap has recycled rawBitmap if it resized it, and getCompressBitmap
		// has recycled the scaled bitmap, so only the returned bitmap is usable. A failed scale
		// returns null and leaves the file untouched.
		return bitmap;
	}

	/**
	 * 
	 * 按MAX_API限制的大小，获取文件转换后的图像
	 * 
	 * @param targetFileForSave
	 *            目标文件
	 * @return
	 */
	public static Bitmap getSCBitmap(File targetFileForSave) {
		Bitmap bitmap = null;

		if (targetFileForSave != null && targetFileForSave.exists()) {
			try {
				Bitmap rawBitmap = BitmapFactory.decodeFile(targetFileForSave
						.getAbsolutePath());
				// The file is both source and destination, so this overwrites it with the scaled,
				// compressed JPEG.
				bitmap = getSCBitmap(rawBitmap, targetFileForSave);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
