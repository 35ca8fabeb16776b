/*
 * An image button that tells its NumberPicker when a press has ended. On a key-up of DPAD center
 * or Enter, or on an up or cancel from touch or trackball, it clears the picker's incrementing or
 * decrementing flag, chosen by comparing its own id with the increment and decrement ids. Every
 * event is still passed to the superclass afterwards.
 */
package br.com.lorvidor.lorvidor.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import unnamed.ViewIds;

public class NumberPickerButton extends AppCompatImageButton {

	/**
	 * Must be set before any key, touch or trackball event arrives, since each handler writes to
	 * it; NumberPicker sets it in its constructor.
	 */
	public NumberPicker picker;
	
	public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
	
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
			if(ViewIds.increment == getId()){
				picker.incrementing = false;
			} else if(ViewIds.decrement == getId()){
				picker.decrementing = false;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
			if(ViewIds.increment == getId()){
				picker.incrementing = false;
			} else if(ViewIds.decrement == getId()){
				picker.decrementing = false;
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public final boolean onTrackballEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
			if(ViewIds.increment == getId()){
				picker.incrementing = false;
			} else if(ViewIds.decrement == getId()){
				picker.decrementing = false;
			}
		}
	    return super.onTrackballEvent(event);
	}
}
