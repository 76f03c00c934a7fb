/*
 * Tests ViewActivity's gallery and ViewImage's share, delete and wallpaper actions against real
 * files in the frames folder. save writes an 8x8 PNG there and returns its path; open starts
 * ViewImage with that one path at position 0; gallery builds a ViewActivity from an intent and
 * returns its grid. The last test swaps in a wallpaper shadow that always throws, to check that
 * failure shows one toast and starts nothing.
 */
package com.velvitec.uniquebambooframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

/** The saved frames: ViewActivity's gallery and ViewImage's share, delete and wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SavedFramesTest {
	/**
	 * Read from the application context so the field can be set before any activity exists.
	 */
	File dir = BambooMain.framesDir(RuntimeEnvironment.getApplication());

	String save(String name) throws IOException {
		// The folder may not exist yet in a fresh test environment.
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	static GridView gallery(Intent open) {
		return Robolectric.buildActivity(ViewActivity.class, open).setup().get().findViewById(R.id.grid);
	}

	ViewImage open(String path) {
		Intent intent = new Intent().putExtra("filepath", new String[] {path}).putExtra("position", 0);
		return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
	}

	@Test
	public void galleryListsSavedFramesAndOpensTheTappedOne() throws IOException {
		BambooMain editor = Robolectric.buildActivity(BambooMain.class).setup().get();
		BambooMainTest.click(editor, 2);
		Intent open = shadowOf(editor).getNextStartedActivity();
		// Built before any save, so the empty view must be visible.
		assertEquals(View.VISIBLE, gallery(open).getEmptyView().getVisibility());

		String[] paths = {save("a.png"), save("b.png")};
		// Needs a new ViewActivity because files are listed only in onCreate.
		GridView grid = gallery(open);
		assertEquals(View.GONE, grid.getEmptyView().getVisibility());
		assertEquals(2, grid.getChildCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent started = shadowOf((ViewActivity) grid.getContext()).getNextStartedActivity();
		assertEquals(ViewImage.class.getName(), started.getComponent().getClassName());
		// The paths come back in the grid's sorted order, a then b.
		assertArrayEquals(paths, started.getStringArrayExtra("filepath"));
		assertEquals(1, started.getIntExtra("position", -1));
	}

	@Test
	public void shareSendsTheFile() throws IOException {
		String path = save("a.png");
		ViewImage image = open(path);
		image.sharebtn.performClick();
		Intent share = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksThenRemovesTheFile() throws IOException {
		String path = save("a.png");
		ViewImage image = open(path);
		image.delbtn.performClick();
		// The negative answer must keep the file; the positive one below deletes it, finishes, and
		// restarts the gallery, which then lists zero files.
		MainActivityTest.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(path).exists());

		image.delbtn.performClick();
		MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(path).exists());
		assertTrue(image.isFinishing());
		assertEquals(0, gallery(shadowOf(image).getNextStartedActivity()).getCount());
	}

	@Test
	public void wallpaperIsSetAndSaysSo() throws IOException {
		ViewImage image = open(save("a.png"));
		image.walbtn.performClick();
		MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(shadowOf(WallpaperManager.getInstance(image)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		// After success ViewImage goes back to the gallery.
		assertEquals(ViewActivity.class.getName(), shadowOf(image).getNextStartedActivity().getComponent().getClassName());
	}

	/** A wallpaper service that refuses every bitmap with an IOException. */
	@Implements(WallpaperManager.class)
	public static class RefusingWallpaper extends ShadowWallpaperManager {
		@Implementation
		@Override
		protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
			// refuse is called with T inferred as RuntimeException, so the compiler accepts
			// throwing the checked IOException from a method that declares none; its int return
			// type lets it stand in the return statement.
			return SavedFramesTest.<RuntimeException>refuse(new IOException("refused"));
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> int refuse(Throwable e) throws T {
		// The cast to T is unchecked and erased, so the IOException is thrown unchanged at
		// runtime.
		throw (T) e;
	}

	@Test
	@Config(shadows = RefusingWallpaper.class)
	public void wallpaperFailureSaysOnlySo() throws IOException {
		ViewImage image = open(save("a.png"));
		image.walbtn.performClick();
		MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Wallpaper set failured!!!!! ", ShadowToast.getTextOfLatestToast());
		// Exactly one toast proves that the success message isn't shown as well.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(image).getNextStartedActivity());
	}
}
