/*
 * Displays a bitmap fitted to the view and outlines a crop box on it. cropBox derives the box in
 * bitmap pixels from the bitmap size and the aspect settings. onDraw maps that box through the
 * image matrix to draw it, and getCroppedImage cuts out the same box, so what is drawn is what is
 * returned. The setters only store a value and redraw. setImageBitmap must have been called before
 * a crop is taken.
 */
package com.ixsatro.chatball.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the image to crop with its crop box: the centre of the image, as large as fits, in the
 * aspect ratio when it is fixed (the whole image otherwise). Guidelines other than 0 draw the box
 * in thirds.
 */
public class CropImageView extends ImageView {
	private Bitmap bitmap;
	private boolean fixedAspectRatio;
	private int aspectX = 1;
	private int aspectY = 1;
	private int guidelines;
	private final Paint paint = new Paint();

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FIT_CENTER gives the image matrix that onDraw uses to map the box onto the screen.
		setScaleType(ScaleType.FIT_CENTER);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(3);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void setGuidelines(int guidelines) {
		this.guidelines = guidelines;
		invalidate();
	}

	public void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		invalidate();
	}

	public void setAspectRatio(int aspectX, int aspectY) {
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		invalidate();
	}

	public void rotateImage(int degrees) {
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			// The rotated copy goes back through setImageBitmap, so the next rotation and the crop
			// box both start from it.
			setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
		}
	}

	/**
	 * The crop box of the image, scaled to outputX by outputY.
	 */
	public Bitmap getCroppedImage(int outputX, int outputY) {
		Rect box = cropBox();
		Bitmap cropped = Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
		return Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
	}

	// In bitmap pixels.
	private Rect cropBox() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
			// Compares w/h with aspectX/aspectY by cross-multiplying. For example, 400x300 at 1:1
			// gives 400 > 300, so w becomes 300 and the box runs from 50,0 to 350,300.
			if (w * aspectY > h * aspectX) {
				w = Math.max(1, h * aspectX / aspectY);
			} else {
				h = Math.max(1, w * aspectY / aspectX);
			}
		}
		int left = (bitmap.getWidth() - w) / 2;
		int top = (bitmap.getHeight() - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF box = new RectF(cropBox());
		getImageMatrix().mapRect(box);
		// The image matrix leaves out the padding, so it is added here.
		box.offset(getPaddingLeft(), getPaddingTop());
		canvas.drawRect(box, paint);
		if (guidelines != 0) {
			for (int i = 1; i < 3; i++) {
				float x = box.left + box.width() * i / 3;
				float y = box.top + box.height() * i / 3;
				canvas.drawLine(x, box.top, x, box.bottom, paint);
				canvas.drawLine(box.left, y, box.right, y, paint);
			}
		}
	}
}
