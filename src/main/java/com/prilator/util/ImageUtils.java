/*
 * Helpers that fill Android image views from app data and shrink photos. The icon setters map a
 * status byte, a rating or a file-name suffix to drawables. compressImage decodes a content Uri at
 * reduced size using calculateInSampleSize, rotates it by the angle getExifRotation reads, then
 * writes a JPEG recompressed until it is roughly 300 KB or less.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils{
	/**
	 * Only status 1 or 2 shows an icon; any other value hides the view. Visibility is set first so
	 * a view hidden for an earlier item becomes visible again.
	 */
	public static void setIconByState(ImageView imgGoodStatus, byte status){
		imgGoodStatus.setVisibility(View.VISIBLE);
		switch(status){
			case 1:
				imgGoodStatus.setImageResource(R.drawable.icon_gd_xt);
				break;
			case 2:
				imgGoodStatus.setImageResource(R.drawable.icon_gd_zg);
				break;
			default:
				imgGoodStatus.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 根据星号位数设置星号占位
	 */
	public static void showRatingStars(Context context, LinearLayout llStars, float rating){
		// Clearing first lets the method run again on the same layout without stacking stars;
		// exactly five image views are added every call.
		llStars.removeAllViews();

		int full = ((int)rating);
		// The half star comes from the decimal text, not arithmetic: 3.5 prints as "3.5", giving
		// three filled, one half and one empty star.
		boolean hasHalf = String.valueOf(rating).contains(".5");

		for(int i = 0; i < 5; i++){
			if(i < full){
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.icon_star_fill);
				llStars.addView(iv);
			}else{
				if(hasHalf){
					ImageView img = new ImageView(context);
					img.setImageResource(R.drawable.icon_star_half);
					llStars.addView(img);
					hasHalf = false;
				}else{
					ImageView img = new ImageView(context);
					img.setImageResource(R.drawable.icon_star_empty);
					llStars.addView(img);
				}
			}
		}
	}

	public static void setFileTypeIcon(ImageView imgFileType, String fileName){
		// Matching is by case-sensitive suffix, so REPORT.PDF, a name without a dot, or an
		// unlisted suffix leaves the current image unchanged.
		if(!StringUtils.isEmpty(fileName) && fileName.contains(".")){
			if(fileName.endsWith("pdf")){
				imgFileType.setImageResource(R.drawable.icon_doc_pdf);
			}else if(fileName.endsWith("doc") || fileName.endsWith("docx")){
				imgFileType.setImageResource(R.drawable.icon_doc_doc);
			}else if(fileName.endsWith("xls") || fileName.endsWith("xlsx")){
				imgFileType.setImageResource(R.drawable.icon_doc_xls);
			}else if(fileName.endsWith("jpg") || fileName.endsWith("jpeg")){
				imgFileType.setImageResource(R.drawable.icon_doc_jpeg);
			}else if(fileName.endsWith("ppt") || fileName.endsWith("pptx")){
				imgFileType.setImageResource(R.drawable.icon_doc_ppt);
			}else if(fileName.endsWith("txt")){
				imgFileType.setImageResource(R.drawable.icon_doc_txt);
			}else if(fileName.endsWith("rar")){
				imgFileType.setImageResource(R.drawable.icon_doc_rar);
			}else if(fileName.endsWith("rtf")){
				imgFileType.setImageResource(R.drawable.icon_doc_rtf);
			}else if(fileName.endsWith("gif")){
				imgFileType.setImageResource(R.drawable.icon_doc_gif);
			}else if(fileName.endsWith("png")){
				imgFileType.setImageResource(R.drawable.icon_doc_png);
			}else if(fileName.endsWith("zip")){
				imgFileType.setImageResource(R.drawable.icon_doc_zip);
			}
		}
	}

	/**
	 * Status 0 shows the unpaid icon only when isPaid is false. For 2, 3, 4, 5 and 10, isPaid
	 * picks a stamp over an icon, and for 4 isFinanceFormatter also chooses between two drawables.
	 * Any other status hides the view.
	 */
	public static void setFinanceStatusIcon(ImageView imgStatus, byte status, boolean isPaid, boolean isFinanceFormatter){
		imgStatus.setVisibility(View.VISIBLE);
		switch(status){
			case 0:
				if(isPaid){
					imgStatus.setVisibility(View.GONE);
				}else{
					imgStatus.setImageResource(R.drawable.icon_finance_dfk);
				}
				break;
			case 2:
				if(isPaid){
					imgStatus.setImageResource(R.drawable.stamp_finance_fkcg);
				}else{
					imgStatus.setImageResource(R.drawable.icon_finance_fkcg);
				}
				break;
			case 3:
				if(isPaid){
					imgStatus.setImageResource(R.drawable.stamp_finance_syz);
				}else{
					imgStatus.setImageResource(R.drawable.icon_finance_syz);
				}
				break;
			case 4:
				if(isPaid){
					imgStatus.setImageResource(isFinanceFormatter ? R.drawable.stamp_finance_ydf : R.drawable.stamp_finance_yhk);
				}else{
					imgStatus.setImageResource(isFinanceFormatter ? R.drawable.icon_finance_ydf : R.drawable.icon_finance_yhk);
				}
				break;
			case 5:
				if(isPaid){
					imgStatus.setImageResource(R.drawable.stamp_finance_ytk);
				}else{
					imgStatus.setImageResource(R.drawable.icon_finance_ytk);
				}
				break;
			case 10:
				if(isPaid){
					imgStatus.setImageResource(R.drawable.stamp_finance_hkz);
				}else{
					imgStatus.setImageResource(R.drawable.icon_finance_hkz);
				}
				break;
			default:
				imgStatus.setVisibility(View.GONE);
				break;
		}
	}


	public static String compressImage(Activity activity, Uri uriImgSrc, Uri uriImgDest){
		String imgPath = "";
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uriImgSrc), null, options);
			options.inSampleSize = calculateInSampleSize(options, 480, 800);
			options.inJustDecodeBounds = false;
			// The stream is opened again because the bounds-only pass consumed the first one.
			Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uriImgSrc), null, options);
			// The angle is read from the Uri's path; if that path can't be read as a file,
			// getExifRotation returns 0 and the bitmap stays unrotated.
			int rotate = getExifRotation(uriImgSrc.getPath()); //获取图片旋转角度
			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			// lower the JPEG quality until the output is at most 300 KB
			while(os.toByteArray().length/1024>300){
				// reset discards the previous attempt so each check sees only the newest encoding.
				// The check divides by 1024 and rounds down, so 307,199 bytes counts as 300 and
				// passes.
				os.reset();
				quality-=10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			}
			FileUtil.writeBytes(os.toByteArray(), uriImgDest.getPath());
			// The destination path is returned only after the write succeeds; any exception leaves
			// imgPath at its initial value.
			imgPath = uriImgDest.getPath();
		}catch(Exception e){
			e.printStackTrace();
		}
		return imgPath;
	}

	/**
	 * Maps the EXIF orientation tag to degrees for Matrix.postRotate. Normal, mirrored or missing
	 * orientations and unreadable files all give 0.
	 */
	public static int getExifRotation(String url){
		int rotate = 0;
		try{
			ExifInterface exif = new ExifInterface(url);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch(orientation){
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * Returns the smaller of the rounded height and width ratios, or 1 when the image already
	 * fits. With reqWidth 480 and reqHeight 800, a 3000×4000 image gives round(5.0)=5 and
	 * round(6.25)=6, so 5 is used.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if(height>reqHeight || width>reqWidth){
			final int halfHeight = Math.round((float)height/(float)reqHeight);
			final int halfWidth = Math.round((float)width/(float)reqWidth);
			inSampleSize = halfHeight<halfWidth ? halfHeight : halfWidth;
		}
		return inSampleSize;
	}


}
