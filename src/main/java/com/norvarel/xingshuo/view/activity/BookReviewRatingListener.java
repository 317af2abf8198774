/*
 * Writes the score into BookReviewActivity and its label on every change to the stars.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.view.utils.RatingBar;

/**
 * Keeps the review score in step with the stars. Book scores are out of 10 (the book screens show
 * half the score as stars), so each star counts 2.
 */
class BookReviewRatingListener implements RatingBar.RatingChangeListener {
    final BookReviewActivity activity;

    BookReviewRatingListener(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float rating) {
        // 3.5 stars gives 7 and the label 7分; the int cast drops any fraction left after doubling.
        activity.score = (int) (rating * 2);
        activity.scoreView.setText(activity.score + "分");
    }
}
