/*
 * Builds a full-screen portrait screen of five equal buttons, and each button starts a
 * GameInterface.doBilling call for one billing index read from a line of a text file on external
 * storage. All five buttons share one payment callback, which turns the result code into a toast
 * and, on success, overwrites a second file with the current time in seconds.
 * GameInterface.initializeApp runs in onCreate before any button exists, and again whenever the
 * back key is pressed.
 */
package cn.sellelin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Demo extends Activity {
	
	/** =========================================================================================
	 * CM 展示代码
	 * ========================================================================================*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new Build();
		GameInterface.initializeApp(this);
		
		// One callback instance is shared by all five buttons, so results can be told apart only
		// by the billingIndex passed back.
		final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
                switch (resultCode) {
                    // Code 1 is the only case that writes the time file; code 2 reports failure,
                    // and every other code, including 0 or negative values, is shown as a cancel.
                    case 1:
                        result = "购买道具：[" + billingIndex + "] 成功！";
                        writeLogToFile();
                        break;

                    case 2:
                        result = "购买道具：[" + billingIndex + "] 失败！";
                        break;
                    default:
                        result = "购买道具：[" + billingIndex + "] 取消！";
                        break;
                }
                Toast.makeText(Demo.this, result, Toast.LENGTH_SHORT).show();
			}
		};
		
		// Window features must be requested before setContentView, which is called at the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window myWindow = this.getWindow();
        myWindow.setFlags(LayoutParams.FLAG_FULLSCREEN, 
                LayoutParams.FLAG_FULLSCREEN);
        myWindow.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        myWindow.setFormat(PixelFormat.TRANSLUCENT);
        
        // Screen size is read once; each button spans the full width and a fifth of the height, so
        // for 1920 px the height is 384 px, and integer division drops any remainder.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
		
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		Button bnt_1 = new Button(this);
		bnt_1.setText("Button 1");
		bnt_1.setWidth(width);
		bnt_1.setHeight(height / 5);
		bnt_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Button n asks for line n of the index file; if the file has fewer lines or
				// cannot be read, an empty string is passed on to doBilling.
				String billingIndex = getBillingIndex(1);
				boolean isRepeated = false;
				GameInterface.doBilling(Demo.this, true, isRepeated, billingIndex, null, payCallback);
			}
		});
		ll.addView(bnt_1);		
		
		Button bnt_2 = new Button(this);
		bnt_2.setText("Button 2");
		bnt_2.setWidth(width);
		bnt_2.setHeight(height / 5);
		bnt_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String billingIndex = getBillingIndex(2);
				boolean isRepeated = false;
				GameInterface.doBilling(Demo.this, true, isRepeated, billingIndex, null, payCallback);
			}
		});
		ll.addView(bnt_2);
		
		Button bnt_3 = new Button(this);
		bnt_3.setText("Button 3");
		bnt_3.setWidth(width);
		bnt_3.setHeight(height / 5);
		bnt_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String billingIndex = getBillingIndex(3);
				boolean isRepeated = false;
				GameInterface.doBilling(Demo.this, true, isRepeated, billingIndex, null, payCallback);
			}
		});
		ll.addView(bnt_3);
		
		Button bnt_4 = new Button(this);
		bnt_4.setText("Button 4");
		bnt_4.setWidth(width);
		bnt_4.setHeight(height / 5);
		bnt_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String billingIndex = getBillingIndex(4);
				boolean isRepeated = false;
				GameInterface.doBilling(Demo.this, true, isRepeated, billingIndex, null, payCallback);
			}
		});
		ll.addView(bnt_4);
		
		Button bnt_5 = new Button(this);
		bnt_5.setText("Button 5");
		bnt_5.setWidth(width);
		bnt_5.setHeight(height / 5);
		bnt_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String billingIndex = getBillingIndex(5);
				boolean isRepeated = false;
				GameInterface.doBilling(Demo.this, true, isRepeated, billingIndex, null, payCallback);
			}
		});
		ll.addView(bnt_5);
		
		setContentView(ll);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: the activity is not finished, the billing interface is initialized
		// again, and returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			new Build();
			GameInterface.initializeApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// Portrait is requested on every resume, not only at creation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onResume();
	}
	
	/**
	 * Writes the current epoch time (in seconds) to the track file.
	 */
	private void writeLogToFile(){
		// Opening with append set to false truncates the file, so it holds only the latest success
		// time on one line.
		File logFile = new File("/mnt/sdcard", "__tag__.log");
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(logFile, false));
			// getTime() is in milliseconds; dividing by 1000 gives whole seconds with the fraction
			// dropped.
			String timeTag = String.valueOf((new Date()).getTime() / 1000);
			bw.write(timeTag);
			bw.newLine();
		} catch (IOException e) {
			// A write failure is only printed; the toast in the callback still shows.
			e.printStackTrace();
		} finally {
			// bw stays null when opening the file failed, so close is tried only on a writer that
			// was created.
			if(bw != null){
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads the billing index from the local storage file (__index__.log),
	 * one billing index per line.
	 * @param index Sequence index, start from 1.
	 * @return The specified sequence billingIndex, else return "" (when the current total
	 * number of lines is less than the passed argument index). 
	 */
	private String getBillingIndex(int index){
		String billingindex = "";
		File file = new File("/mnt/sdcard", "__index__.log");
		List<String> strList = new ArrayList<String>();

		BufferedReader br = null;
		try {
			// The whole file is read again on each click, so edits to it take effect on the next
			// press without a restart.
			br = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = br.readLine()) != null) {
				strList.add(line);
			}
		} catch (IOException e) {
			// A missing or unreadable file leaves strList empty, or holding the lines read before
			// the error, and the lookup below then works on what was read.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// index is 1-based and the callers pass only 1 to 5: index 3 with a four-line file returns
		// strList.get(2), the third line, and index 5 with four lines returns "".
		if (index <= strList.size()) {
			billingindex = strList.get(index - 1);
		}
		return billingindex;
	}
}
