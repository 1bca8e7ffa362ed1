/*
 * Static helpers that hide or show the soft keyboard for a context, working from the focused view
 * when the context is an Activity.
 */
package com.tornetra.bk.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardTools {
	public static void hideSoftInput(Context context) {
		if (context == null) return;
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only an Activity has a current focus; any other context falls back to toggleSoftInput,
		// which flips the keyboard between shown and hidden rather than only hiding it.
		if (context instanceof Activity){
			View focusView = ((Activity) context).getCurrentFocus();
			if (focusView != null){
				imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
		}else{
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
	}

	/**
	 * Unlike hideSoftInput, this does not check for a null context; in an Activity the keyboard is
	 * hidden only if the input method is active and some view has focus.
	 */
	public static void hintKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		if(context instanceof Activity){
			Activity activity=(Activity)context;
			if (imm != null && imm.isActive()&& activity.getCurrentFocus()!=null){
				if(activity.getCurrentFocus()!=null){
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
				}else{
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				}
			} 
		}else{
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
		
	}


	public static void showSoftInput(Context context,EditText edit){
		if (context == null) return;
		// Any exception is printed and swallowed, so the call never fails the caller.
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
