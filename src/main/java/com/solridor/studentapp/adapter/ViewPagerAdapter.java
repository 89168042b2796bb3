/*
 * Builds each dashboard page fragment by position when FragmentPagerAdapter asks for it. The count
 * is fixed, so the pager never asks for a position outside 0 to 4.
 */
package com.solridor.studentapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solridor.studentapp.fragment.CurriculumFragment;
import com.solridor.studentapp.fragment.EventsFragment;
import com.solridor.studentapp.fragment.HomeFragment;
import com.solridor.studentapp.fragment.MessagesFragment;
import com.solridor.studentapp.fragment.ReferralsFragment;

/**
 * The dashboard's five pages: 0 home, 1 events, 2 messages, 3 curriculum, 4 referrals.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * This has to match the positions getItem maps; raising it without adding a case would give
     * extra HomeFragment pages.
     */
    private static final int PAGE_COUNT = 5;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new EventsFragment();
            case 2:
                return new MessagesFragment();
            case 3:
                return new CurriculumFragment();
            case 4:
                return new ReferralsFragment();
            // Position 0, and any position not listed above, gives the HomeFragment.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
