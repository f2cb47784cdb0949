/*
 * Hosts a three-tab grid of sound samples, plays a chosen sample through one shared MediaPlayer,
 * and saves a sample as a ringtone, notification or alarm sound. onCreate builds the tabs and
 * binds each GridView to a SoundboardAdapter, which is given this activity and one soundboard.
 * setAsRingtone keeps the sample in mSample and opens the POPUP_MENU dialog, whose item index
 * picks one of four save methods. Each save method first copies the raw resource to a file with
 * insertMedia, then registers that file through Ringtone. The player field is shared by play,
 * stop, the completion listener, the options menu and onDestroy.
 */
package com.talnetec.piano;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.Toast;

import com.talnetec.piano.board.Tab1Soundboard;
import com.talnetec.piano.board.Tab2Soundboard;
import com.talnetec.piano.board.Tab3Soundboard;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AkaSoundboard extends Activity
{
	/**
	 * Holds the share dialog most recently built in onOptionsItemSelected.
	 */
	Dialog m_Dialog;

	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.main);
        
        // Ad
        AdsView1.createAdWhirl(this);
        AdsView2.createAdWhirl(this);
        
    	// Setup the TabHost and Tab Views
        TabHost tabs = findViewById(R.id.tabhost);
        // setup() is required on a TabHost looked up by id before addTab is called; each tab's
        // content is one of the three GridViews in the layout.
        tabs.setup();
        
        // Build the images to put on the tabs
        // the grids get populated later
        tabs.addTab(tabs.newTabSpec("arfenhouse_tab")
        		.setIndicator("",getResources().getDrawable(R.drawable.tab1))
        		.setContent(R.id.arfenhouse));

        tabs.addTab(tabs.newTabSpec("allYourBase_tab")
        		.setIndicator("",getResources().getDrawable(R.drawable.tab2))
        		.setContent(R.id.allYourBase));

        tabs.addTab(tabs.newTabSpec("robotChicken_tab")
        		.setIndicator("",getResources().getDrawable(R.drawable.tab3))
        		.setContent(R.id.robotChicken));

        // Tab 0 is shown first when the activity opens.
        tabs.setCurrentTab(0);
        
        // bind grids with adapter
        GridView arfenhouseGrid = findViewById(R.id.arfenhouse);
        // Tab1Soundboard and Tab3Soundboard take the activity, but Tab2Soundboard does not; each
        // adapter is given the activity and one soundboard.
        arfenhouseGrid.setAdapter(new SoundboardAdapter(this, new Tab1Soundboard(this)));
        
        GridView allYourBaseGrid = findViewById(R.id.allYourBase);
        allYourBaseGrid.setAdapter(new SoundboardAdapter(this, new Tab2Soundboard()));
        
        GridView robotChickenGrid = findViewById(R.id.robotChicken);
        robotChickenGrid.setAdapter(new SoundboardAdapter(this, new Tab3Soundboard(this)));
        
    }
    
    public void prepare(Sample sample){
    	
    }

    Sample mSample;
    /**
     * Releases the finished player and nulls the shared field, so that play and stop skip it and
     * onPrepareOptionsMenu hides the stop item.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
        	mp.release();
        	player = null;
        }
    };

    private MediaPlayer player;
    /**
     * Stops and releases any earlier player before creating a new one, so at most one sample
     * sounds at a time. MediaPlayer.create returns null when the resource cannot be prepared;
     * nothing then plays and player stays null.
     */
    public void play(Sample sample) {

	   Log.v(getClass().getName(), "Playing: "+sample.getName()+" ("+sample.getResId()+")");
	   if(player !=null){
		   player.stop();
		   player.release();
	   }
	   
	   player = MediaPlayer.create(this, sample.getResId());
	   if(player !=null) {
		   player.setVolume(1.0f,1.0f);
		   player.setOnCompletionListener(completionListener);
		   player.start();
	   }
   }
    
	/**
	 * Stops, releases and clears the player; an IllegalStateException thrown by stop or release is
	 * caught so the Stop menu action cannot end the activity.
	 */
	public void stop(){
		if (player!=null){
			try {
				player.stop();
				player.release();
				player = null;
			} catch (IllegalStateException e) {	
				
			}
		}
	}
	
	private static final int POPUP_MENU = 1;
	/**
	 * Sets nothing itself: it stores the sample in mSample for the dialog's click handler to read
	 * and shows POPUP_MENU, which onCreateDialog builds.
	 */
	public	void setAsRingtone(Sample sample){
		mSample = sample;
		showDialog(POPUP_MENU);
    }
	
	/**
	 * Copies the sample to a file, registers it as a ringtone and opens ChooseContactActivity with
	 * the resulting uri so a contact can be picked; returns false only when the copy fails.
	 */
	public boolean assignRingtone(Sample sample){
		File file = insertMedia(sample);
		if (file == null) {
			return false;
		}
		Uri uri = Ringtone.insertRingtone(getContentResolver(), file.getAbsolutePath(), sample.getName());
		ChooseContactActivity.startActivity(this, uri);
		return true;
    }
	
	public boolean setAsDefaultRingtone(Sample sample){
        File file = insertMedia(sample);
        if (file == null) {
            return false;
        }
        Uri uri = Ringtone.insertRingtone(getContentResolver(), file.getAbsolutePath(), sample.getName());
        // A null uri leaves the default unchanged and shows no toast; the method still returns
        // true, because only a failed copy returns false.
        if (uri != null) {
            Log.i(getClass().getCanonicalName(), "Set " + uri + " as default ringtone");
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
            String message = sample.getName()+" " +getResources().
            				getText(R.string.success_default_ringtone);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            // Logs the default ringtone uri as read back after the change.
            Log.i(getClass().getCanonicalName(), RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_RINGTONE).toString());
        }
        return true;
    }
	
	public boolean setAsNotification(Sample sample){
		File file = insertMedia(sample);
		if (file == null) {
			return false;
		}
        // Same steps as setAsDefaultRingtone, but the file is registered and set as the default
        // notification sound, and no toast is shown.
        Uri uri = Ringtone.insertNotification(getContentResolver(), file.getAbsolutePath(), sample.getName());
        if (uri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
        }
        return true;
	}
	
	public boolean setAsAlarm(Sample sample){
		File file = insertMedia(sample);
		if (file == null) {
			return false;
		}
        // Same steps again for the alarm type; a null uri leaves the current alarm sound as it is.
        Uri uri = Ringtone.insertAlarm(getContentResolver(), file.getAbsolutePath(), sample.getName());
        if (uri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
        }
        return true;
	}
	
	 /**
	  * Writes the raw resource to <resource name>.ogg in the piano audio folder and returns that
	  * file, or null on a read or write error. An existing file is reused as it is; it holds the
	  * same resource, since each sound has its own resource name.
	  */
	 private File insertMedia(Sample sample) {
		 	int id = sample.getResId();
	        byte[] soundData = null;
	        try (InputStream fIn = getBaseContext().getResources().openRawResource(id)) {
	            soundData = new byte[fIn.available()];
	            fIn.read(soundData);
	        } catch (IOException e) {
	            Log.e(getClass().getCanonicalName(), "Could not read resource", e);
	            return null;
	        }

	        // The name comes from the resource entry name: R.raw.sound3 gives sound3.ogg, whatever
	        // display name the sample has.
	        File file = new File("/sdcard/media/audio/piano/", getResources().getResourceEntryName(id)+".ogg");
	        File parentFile = file.getParentFile();
	        // mkdirs creates every missing folder on the path; its result is not checked, so a
	        // failure surfaces as the FileNotFoundException below.
	        if (!parentFile.exists()) {
	            parentFile.mkdirs();
	        }

	        if (!file.exists()) {
	            try (BufferedOutputStream bFiles =
	                        new BufferedOutputStream(new FileOutputStream(file))) {
	                bFiles.write(soundData);
	            } catch (FileNotFoundException e) {
	                Log.e(getClass().getCanonicalName(), "File " + file + " does not exist", e);
	                return null;
	            } catch (IOException e) {
	                Log.e(getClass().getCanonicalName(),
	                        "Could not save resource on SD card", e);
	                // A partial file would otherwise be reused as complete on the next save.
	                file.delete();
	                return null;
	            }
	        }
	        return file;
	 }
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any remaining player so its native resources do not outlive the activity.
		if(player!=null){
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu items are inflated from R.layout.menu.
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The stop item is taken by position, index 1, so it must stay second in the menu
		// resource. It is shown only while a player exists and is playing.
		MenuItem item_stop = menu.getItem(1);
		if(player == null) {
			item_stop.setVisible(false);
			Log.e("create menu", "player is null");
		}
		if(player!=null) { 
			if(!player.isPlaying()){
				item_stop.setVisible(false);
				Log.e("create menu", "player is not playing");
			} else {
				item_stop.setVisible(true);
				
			}
		}
		return true;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handled starts true and is set to false only in the default branch.
		boolean handled = true;
		switch(item.getItemId()){
			case R.id.about:
				Intent intent = new Intent(AkaSoundboard.this, About.class);
				startActivity(intent);
				break;
			case R.id.stop:
				stop();
				break;
			case R.id.quit:
				finish();
				break;
			case R.id.more:
			{
				// The exception is caught so that a device with no app to handle the search uri
				// does not end the activity.
				try{
					 Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				             Uri.parse("market://search?q=pub:\"Example Studio\""));
				      startActivity(marketIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
				break;
			case R.id.share:
			{					
					// The positive button sends a text holding the app name and package name
					// through Browser.sendString; the negative button only closes the dialog.
					m_Dialog = new  AlertDialog.Builder(AkaSoundboard.this)
									.setTitle("Share to friends")
			                         .setMessage(
			                        		 "If you like this app, you can share app to your friends. Thanks a lot.")
			                         .setPositiveButton("Share to",
			                                              new DialogInterface.OnClickListener() {
			                                 public  void onClick(DialogInterface dialog, int whichButton) {
			                 					try {
			                 						String shareText = "The app of " +getString(R.string.app_name)
			                        					+" is an application that features funny sounds that can be use as piano. " +
			                        					"There are funny sounds with more to come. " +
			                        					"Long press sound to save as piano, notification piano, or alarm piano. " +
			                        					"Therefore I highly recommend it to you, sincerely hope you will love it. " +
			                        					"http://market.android.com/details?id="+
			                        					AkaSoundboard.this.getApplication().getPackageName() + " ";
			                 						
			                 						Browser.sendString(AkaSoundboard.this, shareText);
			                 					} catch(Exception e) {
			                 					}
		                                 }
		                             }).setNegativeButton("Later",
		                                                     new DialogInterface.OnClickListener() {
		                                 public  void onClick(DialogInterface arg0, int arg1) {
		                                 }
		                         }).setCancelable(true).create(); 
			           m_Dialog.show();
			}
				// falls through: share reports the item as not handled
			default:
				handled = false;
		}
		return handled;
	}

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case POPUP_MENU:
            // Reached through showDialog(POPUP_MENU). The activity keeps the built dialog and
            // shows it again on later calls, so the handler reads mSample at click time instead of
            // capturing one sample.
            dialog = new AlertDialog.Builder(AkaSoundboard.this)
                .setTitle(R.string.set_as)
                .setItems(R.array.SETRINGTONE_POPMENU_LIST, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item's index in R.array.SETRINGTONE_POPMENU_LIST, so the
                        // order here (0 default ringtone, 1 contact ringtone, 2 notification, 3
                        // alarm) must match that array; the methods' return values are not used.
                        switch(which) {
                        case 0:
                            setAsDefaultRingtone(mSample);
                            break;
                        case 1:
                        	assignRingtone(mSample);
                            break;
                        case 2:
                        	setAsNotification(mSample);
                            break;
                        case 3:
                            setAsAlarm(mSample);
                            break;
                        }
                    }
                })
                .create();
            break;
         // Any other id gives no dialog.
         default:
             dialog = null;
         }
         return dialog;
    }
}
