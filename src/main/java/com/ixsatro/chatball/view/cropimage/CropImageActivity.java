/*
 * Lets the user crop an image file and writes the result as a JPEG, returning its path to the
 * caller. onCreate reads crop options from the launching Intent, stores the screen size in static
 * fields, then decodes the image on a background thread. That thread reports back through the
 * handler, which installs the bitmap and, one second later, applies the aspect settings to the
 * crop view. Save crops to the requested output size, writes the file and finishes with RESULT_OK
 * and OUT_IMAGE_PATH, while discard finishes without setting a result.
 */
package com.ixsatro.chatball.view.cropimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsatro.chatball.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 裁剪图片的Activity
 */
public class CropImageActivity extends Activity {
	/**
	 * These are Intent extra keys, and OUT_IMAGE_PATH is also the key of the returned result.
	 */
	public static final String OUT_IMAGE_PATH = "out_image_path";
	public static final String INPUT_IMAGE_PATH = "input_image_path";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";
	public static final String SCALE = "scale";
	public static final String OUTPUT_X = "outputX";
	public static final String OUTPUT_Y = "outputY";
	
	/**
	 * These are static so loadImage can read them, and they are filled in onCreate before the
	 * loading thread starts, so sampling never sees the zero defaults.
	 */
	public static int screenHeight=0,screenWidth=0;

	private TextView txtDiscard;
	private TextView txtSave;
	private ImageView rotateLeft;
	private ImageView rotateRight;
	private CropImageView cropImageView;
	private ProgressDialog progressDialog;
	/** 是否按比例缩放 */
	private boolean mScale;
	/** 是否按比例缩放时的X边大小 */
	private int mAspectX;
	/** 是否按比例缩放时的Y边大小 */
	private int mAspectY;
	/** 输出图片的宽度 */
	private int mOutputX;
	/** 输出图片的高度 */
	private int mOutputY;
	/** 输入图片路径 */
	private String mInputPath;
	/** 输出图片路径 */
	private String mOutPath;
	/** 默认宽度 */
	private int mDefWidth;
	/** 默认高度 */
	private int mDefHeight;
	/** 要加载的bitmap */
	private Bitmap mBitmap;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_crop_image);
		//-----------------获取屏幕宽高--------------------
	    DisplayMetrics dm = new DisplayMetrics();
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(dm);
	    screenHeight=dm.heightPixels;
	    screenWidth=dm.widthPixels;
		// initView() has to run before the thread below starts, since onCreate uses progressDialog
		// right away and the handler later touches cropImageView.
		initView();
		mScale = getIntent().getBooleanExtra(SCALE, true);
		mAspectX = getIntent().getIntExtra(ASPECT_X, 10);
		mAspectY = getIntent().getIntExtra(ASPECT_Y, 10);
		mOutputX = getIntent().getIntExtra(OUTPUT_X, 100);
		mOutputY = getIntent().getIntExtra(OUTPUT_Y, 100);
		mInputPath = getIntent().getStringExtra(INPUT_IMAGE_PATH);
		mOutPath = getIntent().getStringExtra(OUT_IMAGE_PATH);
		// Without an output path, the file goes to the external storage root, named by the current
		// time in milliseconds plus ".jpg".
		if (mOutPath == null || mOutPath.equals("")) {
			mOutPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + new Date().getTime() + ".jpg";
		}
		// The default crop box uses the requested aspect sides directly, so 16:9 stays 16 by 9,
		// and the 10:10 default gives 10 by 10.
		mDefWidth = mAspectX;
		mDefHeight = mAspectY;
		System.out.println("mDefWidth>>" + mDefWidth + ", mDefHeight>>" + mDefHeight);
		
		cropImageView.setGuidelines(0);
		progressDialog.setMessage("正在加载，请稍候");
		progressDialog.show();
		// Decoding runs off the main thread, and results reach the UI only through handler
		// messages: 0 for a missing path or failed decode, or 1 and then 2 after 1000 ms on
		// success.
		new Thread(){
			public void run() {
				super.run();
				if (mInputPath == null || mInputPath.equals("")) {
					handler.sendEmptyMessage(0);
				} else {
					mBitmap = loadImage(mInputPath);
					if (mBitmap == null) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
						handler.sendEmptyMessageDelayed(2, 1000);
					}
				}
				
			};
			
		}.start();

		

		listener();
	}
	
	private void initView() {
		txtDiscard = (TextView) findViewById(R.id.txtDiscard);
		txtSave = (TextView) findViewById(R.id.txtSave);
		rotateLeft = (ImageView) findViewById(R.id.rotateLeft);
		rotateRight = (ImageView) findViewById(R.id.rotateRight);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		progressDialog = new ProgressDialog(this);
	}

	private void listener() {
		txtDiscard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		txtSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no input path nothing was loaded, so Save does nothing.
				if (mInputPath == null || mInputPath.equals("")){ 
					return;
				}
				saveImage();
			}
		});
		rotateLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(-90);
			}
		});
		rotateRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(90);
			}
		});
	}

	private void saveImage() {
		// mBitmap now references the cropped bitmap instead of the loaded one.
		mBitmap = cropImageView.getCroppedImage(mOutputX,mOutputY);
		File f = new File(mOutPath);
		// Any existing file at the output path is deleted first, then written anew.
		if (f.exists())
			f.delete();
		try {
			FileOutputStream out = new FileOutputStream(f);
			// The bitmap is encoded as JPEG at quality 80, then recycled and cleared whether or
			// not compression succeeded.
			boolean ok = mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			mBitmap.recycle();
			mBitmap = null;
			out.flush();
			out.close();
			// A false result from compress becomes an IOException so it shares the failure path: a
			// toast, and the activity stays open with no result set.
			if (!ok) {
				throw new IOException("compress returned false");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra(OUT_IMAGE_PATH, mOutPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * This handler is created with the activity on the main thread, so its messages run where the
	 * views may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				progressDialog.dismiss();
				Toast.makeText(CropImageActivity.this, "图片加载失败！", Toast.LENGTH_SHORT).show();
			} else if(msg.what == 1) {
				
				cropImageView.setImageBitmap(mBitmap);
			}else if(msg.what == 2) {
				
				progressDialog.dismiss();
			
			// The fixed ratio and aspect sides are applied only on message 2, after message 1 has
			// already set the bitmap.
			cropImageView.setFixedAspectRatio(mScale);
			cropImageView.setAspectRatio(mDefWidth, mDefHeight);
			}
		};
	};

	/**
	 * 加载图片
	 * 
	 * @param ipath
	 * @return bitmap
	 */
	public Bitmap loadImage(String ipath) {
		// The first decode pass only fills outWidth and outHeight, without decoding pixels.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(ipath, opt);
		int be = 0;
		try {
			Bitmap bmp = null;
			// An image that fits within the screen is decoded at full size in RGB_565, at two
			// bytes per pixel.
			if(opt.outWidth <= screenWidth && opt.outHeight <= screenHeight)
			{
				   opt.inPreferredConfig = Bitmap.Config.RGB_565;
				    opt.inPurgeable = true;
				    opt.inInputShareable = true;
				    opt.inJustDecodeBounds = false;
				    bmp = BitmapFactory.decodeFile(mInputPath, opt);
			}else
			{
				
				 // The sample size is the longer side divided by the matching screen side, rounded
				 // to nearest: 4000 by 3000 on a 1080-wide screen gives 4000 / 1080 = 3.70, plus
				 // 0.5, truncated to 4. This branch keeps the default pixel config.
				 if (opt.outWidth > opt.outHeight) {
					 float sampleSize = ((float) opt.outWidth / screenWidth);
					 be = (int) (sampleSize + 0.5);
				

				} else {
					float sampleSize = ((float) opt.outHeight / screenHeight);
					be = (int) (sampleSize + 0.5);
				}
				 opt.inSampleSize = be;
		        opt.inJustDecodeBounds = false;
		        opt.inPurgeable = true;
		          opt.inInputShareable = true;
		       bmp =  BitmapFactory.decodeFile(mInputPath, opt);
			}
		       
		       
			// The EXIF orientation is read from the file; any tag other than 90, 180 or 270,
			// including the -1 default for a missing tag, leaves the bitmap unrotated.
			ExifInterface exif = new ExifInterface(ipath);
			int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			int degree = 0;
			if (tag == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (tag == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (tag == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
			if (degree != 0 && bmp != null) {
				// 旋转图片
				Matrix m = new Matrix();
				m.postRotate(degree);
				// The rotated copy replaces the decoded bitmap, which is recycled to free its
				// pixels.
				Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), m, true);
				bmp.recycle();
				bmp = rotated;
			}
			return bmp;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// A garbage collection is requested after every load attempt, whether it succeeds or
			// fails.
			System.gc();
		}
	}
}
