/*
 * Handles a tap on one star of a RatingBar. It works out the index of the highest star the current
 * rating touches and sets a new rating from where the tapped star lies relative to it.
 */
package com.norvarel.xingshuo.view.utils;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

class RatingClickListener implements View.OnClickListener{
	final RatingBar ratingBar;
	final ImageView starView;
	RatingClickListener(RatingBar ratingBar, ImageView starView){
		this.ratingBar=ratingBar;
		this.starView=starView;

	}
	@Override
	public void onClick(View view) {
		if(ratingBar.clickable){
			int tempInt = (int) ratingBar.rating;
			// BigDecimal from Float.toString checks for a fractional part without float rounding.
			// Rating 3.0 gives 3 then 2, the index of the third star; rating 2.5 stays 2, the
			// half-filled third star; rating 0 gives -1, so any tap fills up to the tapped star.
			BigDecimal bdOne = new BigDecimal(Float.toString(ratingBar.rating));
			BigDecimal bdTwo = new BigDecimal(Integer.toString(tempInt));
			BigDecimal bdThree = bdOne.subtract(bdTwo);
			tempInt = bdThree.floatValue()==0?tempInt-1:tempInt;
			if(ratingBar.indexOfChild(view)>tempInt){
				ratingBar.setRating(ratingBar.indexOfChild(view)+1);
			}else if(ratingBar.indexOfChild(view)==tempInt){
				// In Full mode, tapping the current top star leaves the rating unchanged.
				if(ratingBar.starType==ratingBar.starType.Full){
				}else{
					// The half drawable is matched by its constant state. A half star becomes
					// full; a full star becomes half, e.g. index 2 gives 2.5.
					if(starView.getDrawable().getCurrent().getConstantState().equals(ratingBar.halfDrawable.getConstantState())){
						ratingBar.setRating(ratingBar.indexOfChild(view)+1);
					}else{
						ratingBar.setRating(ratingBar.indexOfChild(view)+0.5f);
					}
				}
			}else{
				// Tapping a lower star sets the rating to end fully on that star.
				ratingBar.setRating(ratingBar.indexOfChild(view)+1);
			}
		}
	}
}
