/*
 * Shows one song list fragment at a time in a container and keeps one navigator per fragment
 * manager. The constructor adds each listed fragment hidden, tagged by its index. switchTo and
 * refresh first hide all tracked fragments through clearFragments, then show one or add a new one.
 * The list grows with each switchTo(2) or refresh call, since those add a fresh fragment instead
 * of reusing one.
 */
package com.prirara.piano.tiles.free;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public class FragmentNavigator {
    private FragmentManager fragmentManager;
    /**
     * Tracked fragments by position: index 0 is the SongListFragment2 added at construction, and
     * later entries are appended.
     */
    private ArrayList fragments;
    private static FragmentNavigator instance;
    private int containerId;

    private FragmentNavigator(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = new ArrayList();
        this.fragments.add(new SongListFragment2());
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        int position = 0;
        while (position < this.fragments.size()) {
            // The tag is the index as a string, for example "0".
            fragmentTransaction.add(containerId, (Fragment)this.fragments.get(position), "" + position);
            fragmentTransaction.hide((Fragment)this.fragments.get(position));
            ++position;
        }
        fragmentTransaction.commit();
    }

    /**
     * One navigator per activity: a new activity (relaunch, re-creation) gets a new one on its own
     * fragment manager. The flag is ignored.
     */
    public static FragmentNavigator getInstance(FragmentActivity activity, int containerId, boolean flag) {
        if (instance == null || instance.fragmentManager != activity.getSupportFragmentManager()) {
            instance = new FragmentNavigator(activity, containerId);
        }
        return instance;
    }

    /**
     * Hides every tracked fragment in one transaction and skips null entries.
     * commitAllowingStateLoss lets this run after state is saved, but the hide may then not be
     * restored with the activity.
     */
    public void clearFragments() {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        Iterator iterator = this.fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            if (fragment == null) continue;
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void switchTo(int position) {
        this.clearFragments();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // Position 2 is never read from the list. Each call adds and appends a new
        // SongListFragment, so a second switchTo(2) leaves the earlier one in the container,
        // hidden.
        if (position == 2) {
            SongListFragment songListFragment = new SongListFragment();
            fragmentTransaction.add(this.containerId, songListFragment);
            fragmentTransaction.commitAllowingStateLoss();
            this.fragments.add(songListFragment);
            return;
        }
        // Any other position must be a valid list index; with only the initial fragment, that
        // means 0.
        fragmentTransaction.show((Fragment)this.fragments.get(position));
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void refresh() {
        this.clearFragments();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        SongListFragment3 songListFragment3 = new SongListFragment3();
        fragmentTransaction.add(this.containerId, songListFragment3);
        // Unlike the other methods this uses commit, which throws if called after the activity's
        // state has been saved.
        fragmentTransaction.commit();
        this.fragments.add(songListFragment3);
    }
}
