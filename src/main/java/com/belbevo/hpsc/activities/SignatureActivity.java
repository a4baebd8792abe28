/*
 * Screen for drawing a signature and saving it as a JPEG in a "SignaturePad" album under the
 * public Pictures directory. The clear and save buttons follow the pad's signed and clear
 * callbacks, so they are enabled only while the pad holds a drawing. Saving flattens the drawing
 * onto white and writes the file. It then asks the media scanner to index the file, returns its
 * absolute path to the caller under result code 222 with the key "ImageUrl", and finishes.
 * Write-storage permission is requested on create, and a denial only shows a toast.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.signature.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignatureActivity extends BaseActivity {

    /**
     * Its single entry is checked and requested in onCreate under request code 1.
     */
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.signature_pad)
    SignaturePad signature_pad;


    @BindView(R.id.btn_clear)
    Button btn_clear;

    @BindView(R.id.btn_save)
    Button btn_save;


    /**
     * Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI asks the media scanner to
     * index the new image, so gallery apps can list it.
     */
    private void scanFile(File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        sendBroadcast(scanFileIntent);
    }

    private void setupButtons() {
        btn_clear.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signature_pad.clear();
                    }
                }
        );

        btn_save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toast reports the boolean from saveSignatureImage. On success the
                        // activity is already finishing when the toast appears, because
                        // saveSignatureImage calls finish().
                        Bitmap signatureBitmap = signature_pad.getSignatureBitmap();
                        String resultMessage = saveSignatureImage(signatureBitmap) ? "Signature saved into the Gallery" : "Unable to store the signature";
                        Toast.makeText(SignatureActivity.this, resultMessage, Toast.LENGTH_SHORT).show();

                    }
                }
        );
    }

    /**
     * Builds Pictures/albumName on public external storage and tries to create it. mkdirs returns
     * false both when the directory already exists and when it cannot be made, so the log line
     * alone does not mean failure. A real failure shows up later as an IOException when the file
     * is written.
     */
    public File getSignatureDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * @param signature Bitmap to transform into file
     * @param photo     File to store the converted bitmap
     * @throws IOException
     */

    public void saveBitmapAsJpeg(Bitmap signature, File photo) throws IOException {
        // JPEG stores no alpha, so the drawing is first drawn onto an opaque white bitmap of the
        // same size, and transparent pixels come out white.
        Bitmap opaqueBitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaqueBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0f, 0f, null);
        OutputStream outputStream = new FileOutputStream(photo);
        // Uses quality 80 on the 0 to 100 JPEG scale.
        opaqueBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.close();
    }

    /**
     * Returns true unless opening the stream or writing throws IOException. On success it also
     * sets the activity result and finishes, so the caller receives the path only through the
     * result intent.
     */
    public boolean saveSignatureImage(Bitmap signature) {
        boolean isImageSaveInGallery = true;
        String root = "SignaturePad";
        try {
            // The name carries the current time in milliseconds, so successive saves get distinct
            // file names.
            File photo = new File(getSignatureDir(root), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapAsJpeg(signature, photo);
            scanFile(photo);
            System.out.println("::::: Path: " + photo.getAbsolutePath());
            // The launching screen receives result code 222 with the absolute path under
            // "ImageUrl", and finish() right after delivers it.
            setResult(222, new Intent().putExtra("ImageUrl", photo.getAbsolutePath()));
            finish();
        } catch (IOException e) {
            isImageSaveInGallery = false;
            e.printStackTrace();
        }
        return isImageSaveInGallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        setupToolbar();
        setupButtons();
        // Only the first entry of the permission array is checked. Request code 1 matches the
        // check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, storagePermissions, 1);

        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // Enabled once something is drawn and disabled again in onClear, so saving an
                // empty pad is not offered.
                btn_clear.setEnabled(true);
                btn_save.setEnabled(true);
            }

            @Override
            public void onClear() {
                btn_clear.setEnabled(false);
                btn_save.setEnabled(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, is handled the same as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
