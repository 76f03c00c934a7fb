package com.velvitec.uniquebambooframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	
	/**
	 * Created and given its close listener in onCreate; onDestroy removes the listener so a later
	 * close no longer calls requestNewInterstitial.
	 */
	InterstitialAd mInterstitialAd;
	AdView mAdView;
	/**
	 * Set to this activity inside sendFeedBackas.
	 */
	Context mcontext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The banner is requested once here. onPause pauses it, onResume resumes it, and onDestroy
		// destroys it and drops the reference.
		mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    	        // Request a new ad whenever the current one is closed
    	      mInterstitialAd.setAdListener(new AdListener() {
    	      @Override
    	      public void onAdClosed() {
    	      // Load the next interstitial.
    	      requestNewInterstitial();
    	      }
    	    });
    	      
    	      // The first load runs only after the listener is attached, so the reload-on-close
    	      // callback is already in place before any ad can be closed.
    	      requestNewInterstitial();
}
	    /**
	     * Builds a new default AdRequest on each call; it runs once from onCreate and then again
	     * after every close of the interstitial.
	     */
	    private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }

	/**
	 * Public and taking a single View, which is the shape Android needs for a layout onClick
	 * handler; it starts BambooMain through an explicit Intent.
	 */
	public void onbambooClick(View v)
	{
	Intent intent = new Intent(getApplicationContext(), BambooMain.class);
	startActivity(intent);
	}
	public void onquoteClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.dailyquote";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onbirthdayframeClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquebirthdayframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onchrismasClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquechrismasframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void oncolorfullClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquecolorfullframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onflowerClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniqueflowerframes";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void ongoldenClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquegoldenframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onsilverClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquesilverframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onwoodenClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.uniquewoodenframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onuniqueoicClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.photo.frame";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void oninspirationalClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.wall";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	
	public void onhighspeednewsClick(View v)
	{
		String myUrl = "market://details?id=com.velvitec.highspeednews";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}
	/**
	 * Returning true is what makes the items inflated from R.menu.share appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_share:
			shareWith();
			break;
		case R.id.aboutas:
			aboutas();
			break;
		case R.id.feedback:
			sendFeedBackas();
			break;
		case R.id.rating:
			rateOurApp();
			break;
		default:
			break;
		}
		// Every case breaks instead of returning, so each selection, known or not, ends here and
		// the result of the superclass call is what gets returned.
		return super.onOptionsItemSelected(item);
	}
	
	private void rateOurApp() {
		String myUrl = "https://play.google.com/store/apps/details?id=com.velvitec.uniquebambooframe";	    
	    Uri webAddress = Uri.parse(myUrl);      
	    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, webAddress);     
	    startActivity(goToMarket); 
	}

	/**
	 * Sends ACTION_VIEW with a mailto URI plus subject and body extras through a chooser. The body
	 * ends with the device's Build.MANUFACTURER and Build.MODEL; for example "Maker" and "M1" give
	 * "Your Maker device Name M1 Send this FeedBack.".
	 */
	private void sendFeedBackas() {
		Intent Email = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@studio.example"));
		mcontext = this;
		Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for User");
	    String manufacturer = Build.MANUFACTURER;
	    String deviceName = Build.MODEL;
	    Email.putExtra(Intent.EXTRA_TEXT, "Dear ...," + "\n \n \n \n \n \n----------------------------------------------------\n"+ "Your " + manufacturer + " device Name "+ deviceName + " Send this FeedBack.");
	    startActivity(Intent.createChooser(Email, "Send Feedback:"));
	}

	private void aboutas() {
		ImageView imageview = new ImageView(this);
        // The dialog body is this TextView filled from HTML; LinkMovementMethod is set so the
        // anchor links in it respond to taps.
        TextView tv = new TextView(this);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(Html.fromHtml("<font color='white'><br/> &nbsp &nbsp Version 1.1 <br/><br/> &nbsp &nbsp Developed by </font> <font color='#5C5CFF'> <a href='http://studio.example/'>Sample Studio</a> </font><br/><br/>&nbsp &nbsp <font color='white'> Powered by </font> <font color='#5C5CFF'> <a href='http://studio.example/'>Sample Studio</a> <br/><br/><br/></font> &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp <font color='white'> Copyright © 2015 <br/></font>"));
        AlertDialog alertDialog= new AlertDialog.Builder(MainActivity.this).create();  
        String titlepage="Unique Bamboo Photo \n Frames";
        alertDialog.setTitle(titlepage);
        alertDialog.setView(tv);
        // The listener is empty because an AlertDialog button dismisses the dialog after its
        // listener runs, so OK only closes it.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {    
            	}  
            });  
            // Set the Icon for the Dialog  
            alertDialog.setIcon(R.drawable.bamboo_icon);  
            alertDialog.show();  
		
	}

	/**
	 * Sends the store link as plain text with a subject through an ACTION_SEND chooser titled
	 * "Share via".
	 */
	private void shareWith() {
		Intent sharingintent=new Intent(Intent.ACTION_SEND);
		sharingintent.setType("text/plain");
		String sharebody="https://play.google.com/store/apps/details?id=com.velvitec.uniquebambooframe";
		sharingintent.putExtra(Intent.EXTRA_SUBJECT,"Check out Unique Bamboo Photo Frames on Google Play!");
		sharingintent.putExtra(Intent.EXTRA_TEXT,sharebody);
		startActivity(Intent.createChooser(sharingintent, "Share via"));
		
	}
	/**
	 * Replaces the default back action with a cancelable dialog. Back again dismisses the dialog
	 * and leaves the activity open; only the two buttons act.
	 */
	public void onBackPressed(){
		   final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setIcon(R.drawable.bamboo_icon);
		   builder.setTitle("Unique Bamboo Photo Frames");
		   builder.setMessage("You really seem to like this app,we are working hard to give you new features. Give your valuable time to Rating it on Google play store.")
		        .setCancelable(true)
		        .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    dialog.cancel();
		    try{
		     Intent rate_us = new Intent (Intent.ACTION_VIEW);rate_us.setData(Uri.parse("market://details?id=" +getPackageName()));
		   startActivity(rate_us);
		    }
		    catch(Exception e){
		     Toast.makeText(getApplicationContext(), "Need to install Google Play..", Toast.LENGTH_LONG).show();
		    }
		    }
		   })
		   .setNegativeButton("Exit",new DialogInterface.OnClickListener() {
		       public void onClick(final DialogInterface dialog, final int id) {
		    dialog.cancel();
		    // Finishes this activity and then starts the home screen as a new task, so the user
		    // lands on the launcher.
		    MainActivity.this.finish();
		     Intent Exit = new Intent (Intent.ACTION_MAIN); Exit.addCategory(Intent.CATEGORY_HOME); 
		      Exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(Exit);
		       }
		   });
		    builder.show();
		  }
	
	@Override
	  protected void onResume() {
		super.onResume();
		// The banner resumes only after super.onResume has run.
		mAdView.resume();
	}
	@Override
		protected void onStart() {
		  super.onStart();
	}
	@Override
		protected void onStop() {
			super.onStop();
	}
	@Override
		protected void onPause() {
	    // The banner is paused before super.onPause, in the reverse order to onResume.
	    mAdView.pause();
	    super.onPause();
	}
	public void onDestroy() {
		super.onDestroy();
		// After destroying the banner the field is nulled, so nothing here keeps the AdView alive
		// past this callback.
		mAdView.destroy();
		mAdView = null;
		mInterstitialAd.setAdListener(null);
	}
}
