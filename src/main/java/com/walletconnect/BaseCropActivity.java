/*
 * Lets the user crop the image named by the intent's Uri. The file is decoded, scaled, rotated by
 * the angle ImageLoader reports for it, and shown in a CropImageView with a centered square
 * highlight. Highlight setup starts on a worker thread that waits for the UI thread.
 * CropHighlightRunnable and HighlightPostRunnable then build the highlight through the shared
 * handler. Saving crops a square from the current bitmap, compresses it to JPEG on another thread
 * and reports back through handler messages. Subclasses supply the progress dialog and receive the
 * bytes in onSaveResult.
 */
package com.walletconnect;

import androidx.fragment.app.DialogFragment;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.melrofen.R;
import com.melrofen.image.glcrop.CropImageView;
import com.melrofen.image.glcrop.HighlightView;
import com.melrofen.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;

abstract public class BaseCropActivity extends BaseActivity {
    public CropImageView cropView;
    /**
     * Working bitmap: the decoded, scaled image after every rotation applied so far. Cropping and
     * highlight layout both read it.
     */
    public Bitmap bitmap;
    public Bitmap originalBitmap;
    public Bitmap cachedBitmap;
    public FrameLayout imageContainer;
    public ImageButton rotateButton;

    public HighlightView highlightView;

    /**
     * Starts false and reaches HighlightView.setup only through the static isAlive accessor.
     */
    public boolean isAlive = false;
    public boolean isCropping;
    public boolean isSaving;

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Created at the end of onCreate. The save handler shows and dismisses it, so it must exist
     * before a save starts.
     */
    public DialogFragment progressDialog;
    public String imagePath;
    /**
     * Running total of degrees applied, meaning the file's rotation plus 90 per button press.
     * cropBitmap reapplies it when the bitmap has to be reloaded.
     */
    public int rotation = 0;

    public Runnable layoutRunnable = new CropHighlightRunnable(this);

    /**
     * These static accessors let CropHighlightRunnable and HighlightPostRunnable reach the
     * activity's state.
     */
    public static void triggerSave(BaseCropActivity activity) {
        activity.startSave();
    }

    public static void rotateImage(BaseCropActivity activity, int rotation) {
        activity.rotateBitmap(rotation);
    }

    public static void reinitHighlight(BaseCropActivity activity) {
        activity.initHighlightView();
    }

    public static CropImageView getCropView(BaseCropActivity activity) {
        return activity.cropView;
    }

    public static Handler getHandler(BaseCropActivity activity) {
        return activity.handler;
    }

    public static boolean isAlive(BaseCropActivity activity) {
        return activity.isAlive;
    }

    public static Bitmap getBitmap(BaseCropActivity activity) {
        return activity.bitmap;
    }

    public static DialogFragment getProgressDialog(BaseCropActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Clears the crop view and drops references to bitmaps that are not yet recycled. It never
     * calls recycle() itself.
     */
    public final void recycleBitmaps() {
        if (cropView != null) cropView.clear();

        if (originalBitmap != null && !originalBitmap.isRecycled()) originalBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) bitmap = null;
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) cachedBitmap = null;
    }

    /**
     * Decodes only when there is no usable bitmap and a path is set. Otherwise it returns the
     * current bitmap unchanged, which rotateBitmap relies on to stack rotations. If decoding
     * yields null or throws, the activity finishes with result 120 and null is returned.
     */
    public final Bitmap loadBitmap() {
        try {
            if ((bitmap == null || bitmap.isRecycled())
                    && !Utils.isEmpty(imagePath)) {
                Bitmap b = ImageLoader.decodeFile(new File(imagePath), ImageLoader.MAX_IMAGE_SIZE);
                bitmap = b;
                if (b == null) {
                    setResult(120);
                    finish();
                    return null;
                }

                bitmap = ImageLoader.scaleBitmap(bitmap, ImageLoader.MAX_IMAGE_SIZE, ImageLoader.MAX_IMAGE_SIZE, true);
            }
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            setResult(120);
            finish();
            return null;
        }
    }

    public final Bitmap cropBitmap() {
        // The highlight's crop rect is the drawing source, in bitmap pixels. highlightView must
        // already be set, which startSave checks.
        Rect dest = highlightView.getCropRect();

        int minD = Math.min(dest.width(), dest.height());
        // Forces an even square side: a 301x250 rect gives 250 and a 301x301 rect gives 300. Right
        // and bottom are then moved so the source becomes that square.
        if ((minD % 2) != 0) minD -= 1;
        dest.bottom = dest.top + minD;
        dest.right = dest.left + minD;

        int width = dest.width();
        int height = dest.height();
        // The output is capped at MAX_IMAGE_SIZE, and a larger source square is scaled down when
        // it is drawn into the smaller target.
        width = Math.min(width, ImageLoader.MAX_IMAGE_SIZE);
        height = Math.min(height, ImageLoader.MAX_IMAGE_SIZE);

        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(cropped);
        Rect d = new Rect(0, 0, width, height);
        // A dropped bitmap is reloaded with the full accumulated rotation, so the crop rect still
        // lines up.
        if (bitmap == null) this.rotateBitmap(rotation);
        canvas.drawBitmap(bitmap, dest, d, null);

        return cropped;
    }

    public final void startSave() {
        try {
            // isSaving blocks repeated taps. Messages 1 and 3 from the save task, or a setup failure, reset it.
            if (this.isSaving) return;
            if (highlightView == null) return;
            isSaving = true;

            System.currentTimeMillis();

            Rect dest = new Rect();

            //crop
            Bitmap crop = cropBitmap();

            // create origin rect
            Rect r = highlightView.getCropRect();
            int[] location = new int[2];
            imageContainer.getLocationOnScreen(location);

            //create src rect
            Matrix imageM = cropView.getImageMatrix();
            Rect bitmapRect = cropView.getDrawable().copyBounds();
            float[] values = new float[9];
            imageM.getValues(values);
            float bWidth = bitmapRect.width() * values[Matrix.MSCALE_X];
            float bHeight = bitmapRect.height() * values[Matrix.MSCALE_X];
            Rect src = new Rect((int) values[Matrix.MTRANS_X], (int) values[Matrix.MTRANS_Y],
                    (int) (values[Matrix.MTRANS_X] + bWidth), (int) (values[Matrix.MTRANS_Y] + bHeight));

            //create dest rect

            dest.left = (int) (location[0] + src.left + r.left * values[Matrix.MSCALE_X]);
            dest.top = (int) (location[1] + src.top + r.top * values[Matrix.MSCALE_X]);
            dest.right = dest.left + (int) (r.width() * values[Matrix.MSCALE_X]);
            dest.bottom = dest.top + (int) (r.height() * values[Matrix.MSCALE_X]);

            // The handler is created on the thread that calls startSave, the UI thread for the
            // save button, so its messages arrive there.
            SaveBitmapRunnable runnable = new SaveBitmapRunnable(crop);
            runnable.setHandler(new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    // Message 0 is sent before compressing and shows the dialog. Message 1 carries
                    // the JPEG bytes and message 3 signals a failure.
                    switch (msg.what) {
                        case 1:
                            isSaving = false;
                            getProgressDialog(BaseCropActivity.this).dismiss();
                            onSaveResult((byte[]) msg.obj);
                            break;
                        case 3:
                            isSaving = false;
                            getProgressDialog(BaseCropActivity.this).dismiss();
                            break;
                        case 0:
                            getProgressDialog(BaseCropActivity.this).show(getSupportFragmentManager(), getProgressDialog(BaseCropActivity.this).getClass().getSimpleName());
                            break;
                    }
                }
            });

            // Compression runs off the UI thread.
            new Thread(runnable).start();

        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure before the thread starts releases the guard so the user can try again.
            isSaving = false;
        }
    }

    public abstract void onSaveResult(byte[] data);

    /**
     * Rotates whatever loadBitmap returns, so calls stack: a 400x300 bitmap turned by 90 becomes
     * 300x400. The previous bitmap is replaced, not recycled.
     */
    public final void rotateBitmap(int rotation) {
        Bitmap originalImage = loadBitmap();
        bitmap = originalImage;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
    }

    /**
     * Skipped once finishing, which includes the failed-load path.
     */
    public final void initHighlightView() {
        if (isFinishing()) {
            return;
        }

        cropView.setBitmap(bitmap, true);
        // The worker thread blocks on the latch, not the UI thread. layoutRunnable then reads the
        // image matrix on this thread and posts the highlight creation back to the handler.
        HandlerTask runnble = new HandlerTask() {
            @Override
            public void run() {
                // Waits until the zoom check has run on the UI thread before laying out the highlight.
                CountDownLatch latch = new CountDownLatch(1);
                getHandler(BaseCropActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getCropView(BaseCropActivity.this).getScale() == 1F) {
                            getCropView(BaseCropActivity.this).center(true, true);
                        }
                        latch.countDown();
                    }
                });
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // If interrupted, the layout step never runs and no highlight is created.
                    throw new RuntimeException(e);
                }
                layoutRunnable.run();
            }
        };
        runnble.setHandler(handler);
        new Thread(runnble).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.activity_gl_crop_image);

        // If the Uri is missing or does not resolve to a file, imagePath stays empty and the
        // activity finishes below with result 120.
        Uri uri = getIntent().getData();
        if (uri != null) {
            File imageFile = Utils.getFileFromUri(uri);
            if (imageFile != null) {
                imagePath = imageFile.getAbsolutePath();
            }
        }

        if (Utils.isEmpty(imagePath)) {
            setResult(120);
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
            return;
        }

        bitmap = loadBitmap();

        // loadBitmap has already finished the activity, so the rest of setup is skipped.
        if (bitmap == null) return;

        cropView = (CropImageView) findViewById(R.id.image);
        FrameLayout.LayoutParams boundParam = (FrameLayout.LayoutParams) cropView.getLayoutParams();
        // Sets the image view's height to the screen width minus its horizontal margins.
        boundParam.height = BrowserUtils.getScreenWidth() - boundParam.rightMargin - boundParam.leftMargin;

        imageContainer = (FrameLayout) findViewById(R.id.fl_image_container);
        FrameLayout layout_crop = (FrameLayout) findViewById(R.id.fl_cam_container);


        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                BaseCropActivity.this.overridePendingTransition(0, R.anim.slide_out_bottom);
            }
        });

        this.findViewById(R.id.ibtn_discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                BaseCropActivity.this.overridePendingTransition(0, R.anim.slide_out_bottom);
            }
        });

        this.findViewById(R.id.ibtn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSave(BaseCropActivity.this);
            }
        });

        rotateButton = (ImageButton) findViewById(R.id.image_cw_90r);
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rotation keeps the total for cropBitmap's reload path, while only the new 90
                // degrees is applied to the current bitmap. The highlight is then rebuilt for the
                // new size.
                rotation += 90;
                rotateImage(BaseCropActivity.this, 90);
                reinitHighlight(BaseCropActivity.this);
            }
        });

        // The file's rotation is applied once before the first highlight is built from the rotated
        // size.
        rotation = ImageLoader.getImageRotation(imagePath);
        rotateBitmap(rotation);

        initHighlightView();

        progressDialog = createProgressDialog(getString(R.string.please_wait));
        progressDialog.setCancelable(true);
    }

    public abstract DialogFragment createProgressDialog(String message);

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleBitmaps();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes with the slide-out animation and still passes the key to the base
            // class.
            case KeyEvent.KEYCODE_BACK:
                finish();
                BaseCropActivity.this.overridePendingTransition(0, R.anim.slide_out_bottom);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Compresses at JPEG quality 80 and sends state 0, then 1 with the bytes, or 3 on any
     * exception, matching the cases in startSave's handler.
     */
    public static class SaveBitmapRunnable extends HandlerTask {
        public Bitmap bitmap;

        public SaveBitmapRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            try {
                this.sendState(0);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bo);

                this.sendResult(1, bo.toByteArray());
            } catch (Exception ex) {
                ex.printStackTrace();
                this.sendState(3);
            }
        }
    }

}
