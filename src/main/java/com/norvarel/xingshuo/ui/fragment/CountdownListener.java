/*
 * Splits the remaining countdown time into days, hours, minutes and seconds, pads each to two
 * digits and writes it into HomeFragment's four countdown views; it is attached to the timer that
 * showTrailer starts and does nothing when that timer finishes.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.view.utils.CountdownHelper;

class CountdownListener implements CountdownHelper.TickListener {
    final HomeFragment homeFragment;
    CountdownListener(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
    }
    @Override
    public void onTick2(long millisUntilFinished) {
        // Example: 93,784,500 ms truncates to 93784 s, which gives 1 day, 2 h, 3 min and 4 s,
        // shown as 01 02 03 04.
        long time = millisUntilFinished/1000;
        long second = time%60;
        long minute = time/60%60;
        long hour = time/(60*60);
        // Days come from the total hours before hour is reduced modulo 24, otherwise day would
        // always be zero.
        long day = hour/24;
        hour = hour%24;

        if(second<10){
            homeFragment.secondText.setText("0"+second);
        }else{
            homeFragment.secondText.setText(""+second);
        }

        if(minute<10){
            homeFragment.minuteText.setText("0"+minute);
        }else{
            homeFragment.minuteText.setText(""+minute);
        }

        if(hour<10){
            homeFragment.hourText.setText("0"+hour);
        }else{
            homeFragment.hourText.setText(""+hour);
        }

        if(day<10){
            homeFragment.dayText.setText("0"+day);
        }else{
            homeFragment.dayText.setText(""+day);
        }

    }

    @Override
    public void onFinish2() {

    }
}
