// The app's QR encoder on zxing core: encodes the intent's ENCODE_DATA text as a QR code bitmap.
package com.google.zxing.android.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldelio.hzzc6.R;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {
	private final String contents;

	/** Takes the text of an ENCODE intent of TEXT_TYPE; throws IllegalArgumentException for anything else. */
	public QRCodeEncoder(Activity activity, Intent intent) {
		if (intent == null || !"com.google.zxing.android.ENCODE".equals(intent.getAction())) {
			throw new IllegalArgumentException("not an encode intent");
		}
		String type = intent.getStringExtra("ENCODE_TYPE");
		contents = intent.getStringExtra("ENCODE_DATA");
		if (!"TEXT_TYPE".equals(type) || contents == null || contents.length() == 0) {
			throw new IllegalArgumentException("no text to encode");
		}
	}

	/** Encodes in the background and posts encode_succeeded (obj = Bitmap, about size pixels a side) or encode_failed. */
	public void encode(final Handler handler, final int size) {
		new Thread() {
			@Override
			public void run() {
				Message message;
				try {
					Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
					hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
					BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
					int width = matrix.getWidth(), height = matrix.getHeight();
					int[] pixels = new int[width * height];
					for (int y = 0; y < height; y++) {
						for (int x = 0; x < width; x++) {
							pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
						}
					}
					Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
					message = Message.obtain(handler, R.id.encode_succeeded, bitmap);
				} catch (Exception e) {
					message = Message.obtain(handler, R.id.encode_failed);
				}
				message.sendToTarget();
			}
		}.start();
	}
}
