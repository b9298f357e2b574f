/*
 * Android entry activity. It sets up a fullscreen portrait window, builds the app object and its
 * engine library, sizes the engine to the screen and shows a GameView drawn by that library.
 * Lifecycle, key and touch callbacks are passed to the app object, which starts the game thread on
 * the first resume and waits for it on destroy.
 */
package com.Veltabex.game.CatchFish_Lite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import oms.GameEngine.GameView;

public class C_Main extends Activity {
	private GameView cView = null;
	private C_OPhoneApp cOPhoneApp = null;
 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*设定全屏显示*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        cOPhoneApp = new C_OPhoneApp(this);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width, height and scaled density are given to the engine before the view is
        // created.
        cOPhoneApp.getCLib().SetReflashSize(dm.widthPixels, dm.heightPixels, dm.scaledDensity);
        cOPhoneApp.getCLib().SetActivity(this);
        
       
        cView = new GameView(this);
        cView.SetDraw(cOPhoneApp.getCLib());
    	this.setContentView(cView);
    }

    @Override
    protected void onPause() {
    	cOPhoneApp.onPause();
    	cView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
    	// The app is resumed before the view; on the first resume this starts the game thread.
    	cOPhoneApp.onResume();
    	cView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
    	cOPhoneApp.onDestory();
    	cView.onDestory();
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key the game layer reports as handled stops here; otherwise the default activity
		// handling runs.
		if(cOPhoneApp.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(cOPhoneApp.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		cOPhoneApp.onTouchEvent(event);
    	// The touch is forwarded, but false is always returned to the framework.
    	return false;
	}
}
