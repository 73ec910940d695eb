/*
 * Builds the list of favourite songs. The constructor runs a query and fills the owner fragment's
 * parallel arrays by row index: ids, titles, artists, egNames, stars, favorites, bpms and
 * hotFlags. getView then binds each position from those arrays, and getCount reads owner.titles,
 * so the constructor must finish before the list asks for rows. Each row's favourite button hands
 * its position to SongFavoriteClickListener, which edits the same arrays.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

public class SongListAdapter extends BaseAdapter {
   final SongListFragment owner;
   private LayoutInflater inflater;

   public SongListAdapter(SongListFragment owner, String table) {
      super();
      this.owner = owner;
      inflater = LayoutInflater.from(owner.getActivity());
      // The database path is the app's files directory with a trailing slash, plus
      // MyiApplication.databaseName.
      SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(owner.getActivity().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
      String[] values = new String[]{
         "_id", MyiApplication.localeTag, "ARTIST", "score", "degree", "favorite", "lock", "gread", "bpm", "hot"};
      // LIKE '1%' matches values whose text starts with 1, so a stored 1 is picked and 0 is not.
      Cursor c = db.rawQuery("select * from '" + table + "' where favorite like ?", new String[]{"1%"});
      if (c != null) {
         // The title column's name is MyiApplication.localeTag, so titles come from whichever
         // column that tag names.
         int titleColumn = c.getColumnIndex(MyiApplication.localeTag);
         int artistColumn = c.getColumnIndex("ARTIST");
         int scoreColumn = c.getColumnIndex("score");
         int degreeColumn = c.getColumnIndex("degree");
         int favoriteColumn = c.getColumnIndex("favorite");
         int gradeColumn = c.getColumnIndex("gread");
         int bpmColumn = c.getColumnIndex("bpm");
         int hotColumn = c.getColumnIndex("hot");
         int egnameColumn = c.getColumnIndex("egname");
         // All eight arrays are sized to the row count and share one index per song.
         owner.titles = new String[c.getCount()];
         owner.artists = new String[c.getCount()];
         owner.favorites = new int[c.getCount()];
         owner.hotFlags = new int[c.getCount()];
         owner.stars = new int[c.getCount()];
         owner.ids = new int[c.getCount()];
         owner.egNames = new String[c.getCount()];
         owner.bpms = new int[c.getCount()];
         for (int i = 0; i < c.getCount(); i++) {
            // If moveToNext fails, that slot keeps its default null or 0.
            if (c.moveToNext()) {
               owner.ids[i] = c.getInt(c.getColumnIndex("_id"));
               owner.titles[i] = c.getString(titleColumn);
               // One extra query per song looks up its artist by ARTISTID. Each song's ARTIST
               // value must match an artist row, because getString on an empty cursor throws.
               Cursor artistCursor = db.rawQuery("select * from artist where ARTISTID=?", new String[]{c.getString(artistColumn)});
               artistCursor.moveToFirst();
               int artistNameColumn = artistCursor.getColumnIndex(MyiApplication.localeTag);
               owner.artists[i] = artistCursor.getString(artistNameColumn);
               artistCursor.close();
               owner.egNames[i] = c.getString(egnameColumn);
               // gread becomes the star count that badgeDrawable turns into three badge icons.
               int grade = c.getInt(gradeColumn);
               owner.stars[i] = grade;
               int favorite = c.getInt(favoriteColumn);
               owner.favorites[i] = favorite;
               int bpm = c.getInt(bpmColumn);
               owner.bpms[i] = bpm;
               int hot = c.getInt(hotColumn);
               owner.hotFlags[i] = hot;
            }
         }
         // The cursor and database are closed only inside the non-null branch.
         c.close();
         db.close();
      }
   }

   public int getCount() {
      return owner.titles.length;
   }

   /**
    * Rows are read by position from the owner's arrays, not through getItem or getItemId.
    */
   public Object getItem(int position) {
      return null;
   }

   public long getItemId(int position) {
      return 0L;
   }

   /**
    * Maps a star count and badge slot 1 to 3 to a drawable. 0 gives three gray diamonds, 1 gives
    * yellow then gray, gray, and 2 gives yellow, yellow, gray diamonds. 3 gives three yellow
    * diamonds, 4 gives one yellow crown then two gray, 5 gives yellow, yellow, gray crowns, and 6
    * gives three yellow crowns.
    */
   private int badgeDrawable(int gotStars, int slot) {
      // This outer test sends 0, and 1 in slots 2 and 3, to gray diamonds. Counts outside 0 to 6
      // fall through every branch and return 0, which clears the background.
      if (gotStars != 0 && (gotStars != 1 || gotStars == slot)) {
         if (gotStars == 1 && slot == 1) {
            return R.drawable.diamondyel;
         } else if (gotStars == 2 && slot == 1) {
            return R.drawable.diamondyel;
         } else if (gotStars == 2 && slot == 2) {
            return R.drawable.diamondyel;
         } else if (gotStars == 2 && slot == 3) {
            return R.drawable.diamondgray;
         } else if (gotStars == 3) {
            return R.drawable.diamondyel;
         } else if (gotStars == 4 && slot == 1) {
            return R.drawable.crownyel;
         } else if (gotStars == 4 && slot == 2) {
            return R.drawable.crowngray;
         } else if (gotStars == 4 && slot == 3) {
            return R.drawable.crowngray;
         } else if (gotStars == 5 && slot == 1) {
            return R.drawable.crownyel;
         } else if (gotStars == 5 && slot == 2) {
            return R.drawable.crownyel;
         } else if (gotStars == 5 && slot == 3) {
            return R.drawable.crowngray;
         } else {
            return gotStars == 6 ? R.drawable.crownyel : 0;
         }
      } else {
         return R.drawable.diamondgray;
      }
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      SongViewHolder2 holder = null;
      // A row is inflated only when no recycled view is given. Its child views are found once and
      // kept in a SongViewHolder2 tag, which recycled rows reuse.
      if (convertView == null) {
         holder = new SongViewHolder2(owner);
         convertView = inflater.inflate(R.layout.fragment_songlist_item, null);
         convertView.setClickable(true);
         int offset = position % 5;
         holder.number = convertView.findViewById(R.id.song_num);
         holder.number.setTypeface(MyiApplication.typeface);
         holder.title = convertView.findViewById(R.id.songname);
         holder.title.setTypeface(MyiApplication.typeface);
         holder.artist = convertView.findViewById(R.id.artistname);
         holder.artist.setTypeface(MyiApplication.typeface);
         holder.hotView = convertView.findViewById(R.id.hotview);
         holder.favouriteIcon = convertView.findViewById(R.id.favourite);
         holder.achieveOne = convertView.findViewById(R.id.achieve_1);
         // achieveIcons gathers the three badge views in slot order.
         holder.achieveIcons.add(holder.achieveOne);
         holder.achieveTwo = convertView.findViewById(R.id.achieve_2);
         holder.achieveIcons.add(holder.achieveTwo);
         holder.achieveThree = convertView.findViewById(R.id.achieve_3);
         holder.achieveIcons.add(holder.achieveThree);
         holder.playButton = convertView.findViewById(R.id.sonlist_play);
         convertView.setTag(holder);
      } else {
         holder = (SongViewHolder2)convertView.getTag();
      }

      // Numbering is one-based, so position 0 shows "1.".
      holder.number.setText(String.valueOf(position + 1) + ".");
      holder.title.setText(owner.titles[position]);
      holder.artist.setText(owner.artists[position]);
      int drawableId;
      // Only a favourite value of exactly 1 shows like_2; any other value shows like_1.
      if (owner.favorites[position] == 1) {
         drawableId = R.drawable.like_2;
         holder.favouriteIcon.setBackgroundResource(drawableId);
      } else {
         drawableId = R.drawable.like_1;
         holder.favouriteIcon.setBackgroundResource(drawableId);
      }

      int visibility;
      if (owner.hotFlags[position] == 1) {
         // VISIBLE shows the hot label and INVISIBLE hides it but keeps its space, so the row layout does not
         // shift
         visibility = View.VISIBLE;
         holder.hotView.setVisibility(visibility);
      } else {
         visibility = View.INVISIBLE;
         holder.hotView.setVisibility(visibility);
      }

      // Every slot is set on each bind, so a recycled row never keeps another song's badges.
      int icon1 = badgeDrawable(owner.stars[position], 1);
      holder.achieveOne.setBackgroundResource(icon1);
      int icon2 = badgeDrawable(owner.stars[position], 2);
      holder.achieveTwo.setBackgroundResource(icon2);
      int icon3 = badgeDrawable(owner.stars[position], 3);
      holder.achieveThree.setBackgroundResource(icon3);
      // New listeners are made on each bind, so a recycled row's buttons act on its current
      // position.
      holder.playButton.setOnClickListener(new SongSelectClickListener(this, position));
      holder.favouriteIcon.setOnClickListener(new SongFavoriteClickListener(this, position));
      return convertView;
   }
}
