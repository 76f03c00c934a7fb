package com.velvitec.uniquebambooframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bamboo frame editor. A picked photo shows under the frame; one finger drags it, two fingers
 * scale and turn it. Save writes the framed area as the user sees it into the pictures folder.
 */
public class BambooMain extends Activity {
	static final int PICK_PHOTO = 1;

	ImageView photo;
	View frameArea;
	Vector2D last = new Vector2D();
	// The vector from the first pointer to the second at the last two-finger event; null while
	// one finger drags.
	Vector2D span;

	/** The folder where framed photos are saved, and which ViewActivity lists. */
	static File framesDir(Context context) {
		return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bamboo_main);
		photo = findViewById(R.id.photo);
		// The frame lies over the photo and never moves, so the touches are read on the area.
		frameArea = findViewById(R.id.frame_area);
		frameArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
				if (event.getPointerCount() == 1) {
					if (move && span == null) {
						photo.setTranslationX(photo.getTranslationX() + event.getX() - last.getX());
						photo.setTranslationY(photo.getTranslationY() + event.getY() - last.getY());
					}
					last.set(event.getX(), event.getY());
					span = null;
					return true;
				}
				Vector2D first = new Vector2D(event.getX(0), event.getY(0));
				Vector2D second = new Vector2D(event.getX(1), event.getY(1));
				Vector2D now = Vector2D.subtract(second, first);
				if (move && span != null) {
					float scale = now.getLength() / span.getLength();
					photo.setScaleX(photo.getScaleX() * scale);
					photo.setScaleY(photo.getScaleY() * scale);
					photo.setRotation(photo.getRotation() + (float) Math.toDegrees(Vector2D.getSignedAngleBetween(span, now)));
				}
				span = now;
				return true;
			}
		});
	}

	public void onchooseClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bmp = null;
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			bmp = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
		}
		if (bmp == null) {
			Toast.makeText(getApplicationContext(), "This image can't be opened", Toast.LENGTH_LONG).show();
			return;
		}
		photo.setImageBitmap(bmp);
	}

	public void onsaveClick(View v)
	{
		if (photo.getDrawable() == null) {
			Toast.makeText(getApplicationContext(), "Choose a photo first", Toast.LENGTH_LONG).show();
			return;
		}
		Bitmap bmp = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
		frameArea.draw(new Canvas(bmp));
		File dir = framesDir(this);
		dir.mkdirs();
		File file = new File(dir, "frame_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			Toast.makeText(getApplicationContext(), "Saved to " + file.getName(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_LONG).show();
		}
	}

	public void onsavedClick(View v)
	{
		startActivity(new Intent(getApplicationContext(), ViewActivity.class));
	}
}
