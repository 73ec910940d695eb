/*
 * Starts the tile drop. It marks the game started and splits each tile in the shift activity's
 * list into a kind-1 fragment that takes its place. Every fragment is then animated to the screen
 * bottom, with a duration picked from the fall speed and crown count.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class TileRainClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift shift;

    TileRainClickListener(ActivityTilesAnimPianoShift shift) {
        this.shift = shift;
    }

    @Override
    public void onClick(View view) {
        shift.gameStarted = true;
        shift.exiting = true;

        // Non-zero while the speed is below 750: the tiles then fall with the fixed 750 duration
        int speedSlow = shift.fallSpeed;
        if (speedSlow < 750) {
            int step = (800 - speedSlow) / shift.tiles.size();
        } else {
            speedSlow = 0;
        }

        for (int i = 0; i < shift.tiles.size(); i++) {
            TileView2 tile = shift.tiles.get(i);
            int[] loc = new int[2];
            tile.getLocationOnScreen(loc);
            TileView2 fragment = tile.splitTile(loc, shift.tileWidth, shift.tileHeight);
            fragment.kind = 1;
            fragment.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            fragment.notes = shift.tiles.get(i).notes;
            fragment.row = shift.tiles.get(i).row;
            // The fragment replaces the original in the list and keeps its notes and row.
            shift.tiles.set(i, fragment);

            // Distance to the screen bottom: from y 400 on a 1920 screen it is 1520; from y -200
            // it is 2120.
            int distance = (loc[1] >= 0) ? shift.screenHeight - loc[1] : shift.screenHeight + Math.abs(loc[1]);
            // With no crowns the duration floor is 750; with crowns it is 300. Each tile above the
            // floor lowers fallSpeed by alternateFlag, so 800 with a step of 30 gives 770, 740,
            // then 750.
            if (shift.crownCount < 1) {
                if (speedSlow == 0) {
                    int newSpeed;
                    if (shift.fallSpeed > 750) {
                        newSpeed = shift.fallSpeed - shift.alternateFlag;
                        shift.fallSpeed = newSpeed;
                    } else {
                        newSpeed = 750;
                    }
                    shift.animateTileFall(fragment, distance, newSpeed);
                } else {
                    shift.animateTileFall(fragment, distance, 750);
                }
            } else {
                if (speedSlow == 0) {
                    int newSpeed;
                    if (shift.fallSpeed > 300) {
                        newSpeed = shift.fallSpeed - shift.alternateFlag;
                        shift.fallSpeed = newSpeed;
                    } else {
                        newSpeed = 300;
                    }
                    shift.animateTileFall(fragment, distance, newSpeed);
                } else {
                    shift.animateTileFall(fragment, distance, 750);
                }
            }
        }
    }

}
