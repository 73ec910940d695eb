package com.prirara.piano.tiles.free;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Single shared instance managing the song list fragments in one container.
 */
public class FragmentNavigator {
    private a.h.a.u fragmentManager;
    private ArrayList fragments;
    private static FragmentNavigator instance;
    private int index;

    private FragmentNavigator(a.h.a.n activity, int containerId) {
        // Holds the container id, not a fragment position.
        this.index = containerId;
        this.fragmentManager = activity.c();
        this.fragments = new ArrayList();
        this.fragments.add(new SongListFragment2());
        a.h.a.Q fragmentTransaction = this.fragmentManager.a();
        int position = 0;
        // Each fragment is added with its position as a tag.
        while (position < this.fragments.size()) {
            fragmentTransaction.a(containerId, (a.h.a.j)this.fragments.get(position), "" + position);
            fragmentTransaction.a((a.h.a.j)this.fragments.get(position));
            ++position;
        }
        fragmentTransaction.a();
    }

    /**
     * Only the first call's activity and container are used; later arguments and the flag are
     * ignored.
     */
    public static FragmentNavigator getInstance(a.h.a.n activity, int containerId, boolean flag) {
        if (instance == null) {
            instance = new FragmentNavigator(activity, containerId);
        }
        return instance;
    }

    /**
     * Handles every fragment in the list, skipping null entries.
     */
    public void clearFragments() {
        a.h.a.Q fragmentTransaction = this.fragmentManager.a();
        Iterator iterator = this.fragments.iterator();
        while (iterator.hasNext()) {
            a.h.a.j fragment = (a.h.a.j)iterator.next();
            if (fragment == null) continue;
            fragmentTransaction.a(fragment);
        }
        fragmentTransaction.b();
    }

    /**
     * Position 2 adds a new SongListFragment each time; other positions must exist in the list.
     */
    public void switchTo(int position) {
        this.clearFragments();
        a.h.a.Q fragmentTransaction = this.fragmentManager.a();
        if (position == 2) {
            SongListFragment songListFragment = new SongListFragment();
            fragmentTransaction.a(this.index, songListFragment);
            fragmentTransaction.b();
            // The list grows with each switch to 2, so clearFragments handles every one added.
            this.fragments.add(songListFragment);
            return;
        }
        fragmentTransaction.b((a.h.a.j)this.fragments.get(position));
        fragmentTransaction.b();
    }

    /**
     * Clears, then adds a new SongListFragment3 and keeps it in the list.
     */
    public void addDefaultFragment() {
        this.clearFragments();
        a.h.a.Q fragmentTransaction = this.fragmentManager.a();
        SongListFragment3 songListFragment3 = new SongListFragment3();
        fragmentTransaction.a(this.index, songListFragment3);
        fragmentTransaction.a();
        this.fragments.add(songListFragment3);
    }
}
