/*
 * Runs BambooMain under Robolectric with native graphics, so PNGs really decode, views really draw
 * and saved pixels can be read back. Each test gets a freshly built activity. The helpers click
 * its buttons by position, answer the photo picker with a temporary file, and send made-up one- or
 * two-finger touches to the frame area. The tests cover picking, the drag, scale and turn
 * gestures, and saving.
 */
package com.velvitec.uniquebambooframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BambooMainTest {
	BambooMain activity = Robolectric.buildActivity(BambooMain.class).setup().get();

	/**
	 * Reaches the buttons by position inside the second child of the layout root, so it breaks if
	 * the layout order changes; 0 picks, 1 saves, 2 opens the saved frames.
	 */
	static void click(Activity activity, int button) {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(1)).getChildAt(button).performClick();
	}

	/** Answers the picker with resultCode and a file Uri of these bytes, or of a red 40x30 PNG. */
	void pick(int resultCode, byte[] bytes) throws Exception {
		click(activity, 0);
		// The picker intent is taken off the queue first, because the reply must name it.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", picker.getType());
		File file = File.createTempFile("pick", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (bytes != null) {
				out.write(bytes);
			} else {
				Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
				red.eraseColor(Color.RED);
				red.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		// BambooMain reads the reply's Uri through the content resolver, so a plain file Uri is
		// enough.
		shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(file)));
	}

	@Test
	public void pickedPhotoShowsAndCancelOrBadImageChangeNothing() throws Exception {
		// A cancelled pick must leave no photo; then a good pick shows the 40-pixel-wide bitmap,
		// and bytes that don't decode only raise the toast and keep the same drawable.
		pick(Activity.RESULT_CANCELED, null);
		assertNull(activity.photo.getDrawable());
		pick(Activity.RESULT_OK, null);
		Drawable shown = activity.photo.getDrawable();
		assertEquals(40, ((BitmapDrawable) shown).getBitmap().getWidth());
		pick(Activity.RESULT_OK, "not an image".getBytes());
		assertEquals("This image can't be opened", ShadowToast.getTextOfLatestToast());
		assertSame(shown, activity.photo.getDrawable());
	}

	void touch(int action, float... xy) {
		// xy holds one x,y pair per finger; pointer ids run 0 to n-1 so index and id match.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		activity.frameArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void fingersDragScaleAndTurnThePhoto() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 120);
		assertEquals(30, activity.photo.getTranslationX(), 0.01);
		assertEquals(20, activity.photo.getTranslationY(), 0.01);

		// Puts pointer index 1 into the action so the event reads as the second finger going down.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The span becomes (100,0); the next move makes it (0,200), so scale is 200/100 = 2 and
		// the turn from the x axis to the y axis is +90 degrees.
		touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
		assertEquals(2, activity.photo.getScaleX(), 0.01);
		assertEquals(2, activity.photo.getScaleY(), 0.01);
		assertEquals(90, activity.photo.getRotation(), 0.01);

		// When the second finger lifts, the first one drags on from where it is, without a jump.
		touch(MotionEvent.ACTION_POINTER_UP | second, 100, 100, 100, 300);
		// This first one-finger move still sees the old span, so it only records (150,150) and
		// clears span; the next move then drags 10 in x, giving 30+10 = 40 and y still 20.
		touch(MotionEvent.ACTION_MOVE, 150, 150);
		touch(MotionEvent.ACTION_MOVE, 160, 150);
		assertEquals(40, activity.photo.getTranslationX(), 0.01);
		assertEquals(20, activity.photo.getTranslationY(), 0.01);
	}

	@Test
	public void saveWritesFrameOverPhotoOnlyWhenChosen() throws Exception {
		File dir = BambooMain.framesDir(activity);
		click(activity, 1);
		assertEquals("Choose a photo first", ShadowToast.getTextOfLatestToast());
		// The folder may not exist yet, so an absent folder counts as empty.
		assertFalse(dir.exists() && dir.list().length > 0);

		pick(Activity.RESULT_OK, null);
		click(activity, 1);
		Bitmap image = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
		assertEquals(1, dir.list().length);
		// The corner pixel must have the frame's colour and the centre the red photo, proving the
		// frame is drawn over the photo.
		assertEquals(Color.rgb(46, 139, 87), image.getPixel(2, 2));
		assertEquals(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
	}
}
