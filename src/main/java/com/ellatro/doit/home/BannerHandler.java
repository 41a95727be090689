/*
 * Moves CollegeFragment's banner pager to its bannerIndex page on every message it receives,
 * whatever the message holds.
 */
package com.ellatro.doit.home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final CollegeFragment owner;

    BannerHandler(CollegeFragment collegefragment) {
        super();
        owner = collegefragment;
    }

    @Override
    public void handleMessage(Message message) {
        owner.bannerPager.setCurrentItem(owner.bannerIndex);
    }
}
