/*
 * Starts the drop round: each tile is replaced in the list by the view splitTile returns for its
 * screen position, restyled as kind 1 with its notes and row copied, and sent falling at a speed
 * picked from fallSpeed, loopCount and delay.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class DropTilesClickListener implements View.OnClickListener {
	final ActivityTilesAnimDrop activity;
	DropTilesClickListener(ActivityTilesAnimDrop a) {
		activity=a;
	}
	public void onClick(View v) {
         activity.playing=true;
         // delay ends up 0 only when fallSpeed was 800 or more at the tap; it is set once, so
         // every tile follows the branch chosen here even as fallSpeed drops.
         int delay=activity.fallSpeed;
         if (activity.fallSpeed<800) {
        	 // step is not used further
        	 int step=(800-activity.fallSpeed)/(activity.tiles.size());
         }
         else delay=0;
          for (int i=0; i<activity.tiles.size(); i++) {
        	  TileView2 tile=activity.tiles.get(i);
        	  int[] pos=new int[2];
        	  tile.getLocationOnScreen(pos);
        	  TileView2 tile2=tile.splitTile(pos, 
        			  activity.tileWidth, activity.minTileHeight);
        	  tile2.kind=1;
        	  tile2.setBackgroundResource(R.drawable.tileshapedefaulttiped);
        	  tile2.notes=activity.tiles.get(i).notes;
        	  tile2.row=activity.tiles.get(i).row;
        	  activity.tiles.set(i, tile2);
        	  int dist;
        	  // Both branches equal screenHeight minus the tile's top y: with screenHeight 1920, y
        	  // 300 gives 1620 and y -200 gives 2120.
        	  if (pos[1]>=0) 
        		  dist=activity.screenHeight-pos[1];
        	  else dist=activity.screenHeight+Math.abs(pos[1]);
        	  if (activity.loopCount<1) {
                  if (delay==0) {
                	  if (activity.fallSpeed>800) {
                		   // fallSpeed is lowered once per tile, clamped at 800 here and at 500 in
                		   // later loops; from 1000 with speedStep 50, three tiles fall at 950,
                		   // 900 and 850.
                		   activity.fallSpeed=Math.max(800, activity.fallSpeed-activity.speedStep);
                	         ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 
                        		 activity.fallSpeed);}
                	  else  ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 800);
                  }
              
                  else ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 800);
        	  }
              else {
              if (delay==0) {
            	  if (activity.fallSpeed>500) {
                	    activity.fallSpeed=Math.max(500, activity.fallSpeed-activity.speedStep);
                	    ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 
                   		 activity.fallSpeed);
            	  }
                  else {
            	  ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 500);}
              }
              else ActivityTilesAnimDrop.restartTileFall(activity, tile2, dist, 800);
              }
          }
}
}
