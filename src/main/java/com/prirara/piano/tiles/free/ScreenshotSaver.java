package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a capture of a view or of the whole window to product.jpg in the app files directory.
 */
public class ScreenshotSaver {
	static Bitmap screenshot = null;
	static Uri uri = null;

	public static void saveScreenshot(Activity activity, View view) {
		Exception e;

		File file = new File(activity.getFilesDir(), "product.jpg");
		try {
			// An IOException is only logged, and the stream opened later may still create the
			// file.
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The URI is set even when the capture fails, so it can point to an empty file.
		uri = Uri.fromFile(file);

		try {
			View captureView = view;
			if (captureView == null) {
				captureView = activity.getWindow().getDecorView();
			}
			// The drawing cache gives a bitmap of what is currently drawn; it is destroyed after
			// use to free that memory.
			captureView.setDrawingCacheEnabled(true);
			captureView.buildDrawingCache();
			Bitmap bitmap = captureView.getDrawingCache();
			// a given view gets the launcher icon in its top-right corner; the whole window is cut below the status bar
			if (view != null) {

				screenshot = Bitmap.createBitmap(bitmap, 0, 0, captureView.getMeasuredWidth(), captureView.getMeasuredHeight());

				Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
				Bitmap sceneBitmap = Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(),
						Bitmap.Config.ARGB_8888);

				Canvas sceneCanvas = new Canvas(sceneBitmap);

				sceneCanvas.drawBitmap(screenshot, 0, 0, null);

				// Right-aligned: the icon's x is the width minus the icon width, for example 1080
				// - 144 = 936.
				sceneCanvas.drawBitmap(iconBitmap, screenshot.getWidth() - iconBitmap.getWidth(), 0, null);

				screenshot = sceneBitmap;
			} else {
				Rect rect = new Rect();
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				// The top of the visible frame is the status bar height, for example 72 px, which
				// leaves a capture of display height minus 72.
				int statusHeight = rect.top;
				screenshot = Bitmap.createBitmap(bitmap, 0, statusHeight, activity.getWindowManager().getDefaultDisplay()
						.getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - statusHeight);
			}

			captureView.destroyDrawingCache();
		} catch (Exception exception) {
			e = exception;
			e.printStackTrace();
			screenshot = null;
		}

		// A capture that threw leaves no screenshot, so no earlier one is written in its place.
		Bitmap bitmap = screenshot;
		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			if (bitmap != null) {
				// JPEG, as the file name and the shared image/jpg type say, at quality 90.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
				fileOutputStream.flush();
			}
		} catch (Exception exception) {
			e = exception;
			e.printStackTrace();
		}

	}
}
