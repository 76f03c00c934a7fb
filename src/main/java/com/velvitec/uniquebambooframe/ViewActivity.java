/*
 * Lists the files in the folder BambooMain saves to, sorted by path, into filepath, and shows each
 * one as a thumbnail in a grid whose adapter reads that array. A tap starts ViewImage with the
 * whole array and the tapped position, so the viewer walks the same order the grid shows. When
 * listFiles gives null, filepath stays empty and the grid shows its empty view instead.
 */
package com.velvitec.uniquebambooframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

/**
 * The saved frames, as a grid of thumbnails. A tap opens ViewImage with every path and the tapped
 * index.
 */
public class ViewActivity extends Activity {
	/**
	 * Starts as an empty array rather than null, so getCount returns 0 when the folder can't be
	 * listed.
	 */
	String[] filepath = new String[0];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_activity);
		File[] files = BambooMain.framesDir(this).listFiles();
		if (files != null) {
			// File sorts by pathname, so with equal-length timestamp names such as frame_100.png
			// and frame_200.png the older save comes first.
			Arrays.sort(files);
			filepath = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				filepath[i] = files[i].getPath();
			}
		}
		GridView grid = findViewById(R.id.grid);
		grid.setEmptyView(findViewById(R.id.empty));
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return filepath.length;
			}

			public Object getItem(int position) {
				return filepath[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is; only a new cell gets the 300-pixel-high,
				// centre-cropped layout.
				ImageView thumb = (ImageView) convertView;
				if (thumb == null) {
					thumb = new ImageView(ViewActivity.this);
					thumb.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
					thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, e.g. a 1080x1920 save becomes 270x480, about
				// a sixteenth of the pixels.
				options.inSampleSize = 4;
				thumb.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
				return thumb;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), ViewImage.class);
				// The full array is sent so that the position indexes the same list.
				intent.putExtra("filepath", filepath);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}
}
