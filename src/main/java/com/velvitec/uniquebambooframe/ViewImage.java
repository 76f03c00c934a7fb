/*
 * Shows one image full screen, chosen from a list of file paths passed in the starting Intent as a
 * "filepath" string array and a "position" index. onCreate decodes the bitmap once, and the
 * wallpaper action reuses it. The share, delete and wallpaper buttons all act on
 * filepath[position]. Delete and wallpaper each ask for confirmation in a dialog and, on success,
 * open ViewActivity.
 */
package com.velvitec.uniquebambooframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class ViewImage extends Activity{
	ImageView imageview;
	TextView text;
	Button sharebtn;
	Button delbtn;
	Button walbtn;
	int position;
	private String[] filepath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_image);
		sharebtn = findViewById(R.id.sharebutton);
		delbtn = findViewById(R.id.deletebutton);
		walbtn = findViewById(R.id.setbutton);

		Intent i = getIntent();
		// Both extras are required: getExtras returns null when the Intent has none, and position
		// must be a valid index into filepath, or onCreate throws.
		position = i.getExtras().getInt("position");
		filepath = i.getStringArrayExtra("filepath");

		imageview = findViewById(R.id.full_image_view);
		// BitmapFactory.decodeFile returns null when the file cannot be decoded, and the view then
		// stays empty.
		final Bitmap bmp = BitmapFactory.decodeFile(filepath[position]);
		imageview.setImageBitmap(bmp);
		sharebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Unique Birthday Photo Frames");
				share.putExtra(Intent.EXTRA_TEXT, "Find your Unique Birthday Photo Frames using Unique Birthday Photo Frames App.\n Download from Play Store : https://play.google.com/store/apps/details?id=com.velvitec.uniquebirthdayframe");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath[position])));
				startActivity(Intent.createChooser(share, "Share Image via"));
			}
		});
		delbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					final File file = new File(filepath[position]);
					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewImage.this);
					alertDialogBuilder.setTitle("Delete Image");
							// set dialog message
						alertDialogBuilder.setMessage("Do you wan't to Delete permentely");
						alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener(){			
						@Override
					public void onClick(DialogInterface dialog, int id) {
						// If the delete fails, the toast is shown and the activity stays open. On
						// success it opens ViewActivity and finishes itself, so back does not
						// return to the deleted file.
						if (!file.delete()) {
							Toast.makeText(getApplicationContext(),"Image could not be deleted", Toast.LENGTH_LONG).show();
							return;
						}
						Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
						startActivity(intent);
						ViewImage.this.finish();
						Toast.makeText(getApplicationContext(),"Deleted Successfully", Toast.LENGTH_LONG).show();}
					});
						alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, just close
							// the dialog box and do nothing
						dialog.cancel();}});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
			}
		});
		walbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fetched before the dialog is built so the YES handler can reach it through the
				// final local.
				final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewImage.this);
					alertDialogBuilder.setTitle("Wallapaper Image");
							// set dialog message
						alertDialogBuilder.setMessage("Do you wan't to set  this Image Wallpaper");
						alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener(){			
						@Override
						public void onClick(DialogInterface dialog, int id) {
							
								try {
								// Uses the bitmap decoded in onCreate rather than reading the file
								// again; an IOException skips the navigation and shows the failure
								// toast.
								myWallpaperManager.setBitmap(bmp);
								// This runs only when setBitmap returned. Unlike delete, this
								// activity is not finished, so back returns here.
								Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
								startActivity(intent);
								Toast.makeText(getApplicationContext(),"Wallpaper set successfully", Toast.LENGTH_LONG).show();
								} catch (IOException e) {
									Toast.makeText(getApplicationContext(),"Wallpaper set failured!!!!! ", Toast.LENGTH_LONG).show();
						}
					}});
						// NO only cancels the dialog and leaves the current wallpaper and this
						// screen unchanged.
						alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, just close
							// the dialog box and do nothing
						dialog.cancel();}});
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show alert
					alertDialog.show();
			}
		});
}
}
