/*
 * Loads the hot songs from the song database once, in the constructor, into parallel arrays on
 * SongListFragment2, some per instance and some static. getView then binds each list row from
 * those arrays by position. Each row shows a number, the localized title, the artist, a favorite
 * icon, a hot marker, three achievement badges derived from the grade, and a play button that
 * shows the unlock price when the song is locked. Play and favorite clicks go to
 * SongUnlockClickListener and FavoriteToggleListener with the row position. The arrays must stay
 * in step by index, because getView reads all of them at the same position.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

/** 歌曲列表2 */
public class SongListAdapter2 extends BaseAdapter {

    final SongListFragment2 songData;
    private LayoutInflater inflater;

    public SongListAdapter2(SongListFragment2 fragment,String tableName) {
        super();
        this.songData = fragment;
        this.inflater = LayoutInflater.from(fragment.getContext());

        //從資料庫讀出音樂名稱,藝術家名稱
        SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder().append(fragment.getContext().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);

        // Only rows with hot = 1 are read, sorted by bpm ascending. The title comes from the
        // column named by MyiApplication.localeTag, so the list shows titles in the device
        // language.
        Cursor cursor = database.query(tableName, new String[]{"_id",MyiApplication.localeTag,"ARTIST","score","degree","favorite","lock","gread","bpm",
                        "hot","egname"},
                "hot=?", new String[]{"1"}, null, null, "bpm");

        if (cursor != null) {//如果該筆資料存在

            // Column indices are looked up once before the loop. Every array is sized from the row
            // count, so index i holds row i.
            int titleColumn = cursor.getColumnIndex(MyiApplication.localeTag);
            int artistColumn = cursor.getColumnIndex("ARTIST");
            int scoreColumn = cursor.getColumnIndex("score");
            int degreeColumn = cursor.getColumnIndex("degree");
            int favoriteColumn = cursor.getColumnIndex("favorite");
            int gradeColumn = cursor.getColumnIndex("gread");
            int bpmColumn = cursor.getColumnIndex("bpm");
            int hotColumn = cursor.getColumnIndex("hot");
            int egnameColumn = cursor.getColumnIndex("egname");
            int lockColumn = cursor.getColumnIndex("lock");

            fragment.titles = new String[cursor.getCount()];
            fragment.artists = new String[cursor.getCount()];
            fragment.lockStates = new String[cursor.getCount()];
            SongListFragment2.favoriteFlags = new int[cursor.getCount()];
            fragment.hotFlags = new int[cursor.getCount()];
            fragment.grades = new int[cursor.getCount()];
            fragment.rowIds = new int[cursor.getCount()];
            SongListFragment2.songNames = new String[cursor.getCount()];
            fragment.bpms = new int[cursor.getCount()];

            for (int i = 0; i < cursor.getCount(); i++) {
                // The cursor starts before the first row, so moveToNext here moves to row i on
                // each pass.
                if (cursor.moveToNext()) {
                    // rowIds holds _id, favoriteFlags holds favorite, bpms holds bpm, hotFlags holds
                    // hot, lockStates holds lock, and grades holds gread.
                    fragment.rowIds[i] = cursor.getInt(cursor.getColumnIndex("_id"));
                    fragment.titles[i] = cursor.getString(titleColumn);

                    //關聯藝人名稱
                    Cursor artistCursor = database.rawQuery("select * from artist where ARTISTID=?", new String[]{cursor.getString(artistColumn)});
                    artistCursor.moveToFirst();
                    int artistNameColumn = artistCursor.getColumnIndex(MyiApplication.localeTag);
                    fragment.artists[i] = artistCursor.getString(artistNameColumn);
                    artistCursor.close();

                    SongListFragment2.songNames[i] = cursor.getString(egnameColumn);
                    fragment.lockStates[i] = cursor.getString(lockColumn);
                    fragment.grades[i] = cursor.getInt(gradeColumn);
                    SongListFragment2.favoriteFlags[i] = cursor.getInt(favoriteColumn);
                    fragment.bpms[i] = cursor.getInt(bpmColumn);
                    fragment.hotFlags[i] = cursor.getInt(hotColumn);
                }
            }
            cursor.close();
            database.close();
        }
    }

    @Override
    public int getCount() {
        // The row count is the number of titles loaded by the constructor.
        return this.songData.titles.length;
    }

    @Override
    public Object getItem(int arg0) {
        // No item objects are exposed; binding and listeners use the position directly against the
        // fragment arrays.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SongRowHolder songRow = null;

        // Views are looked up and fonts set only when a row is first inflated. Recycled rows reuse
        // the holder stored in the tag.
        if (convertView == null) {
            songRow = new SongRowHolder(this.songData);
            convertView = inflater.inflate(R.layout.fragment_songlist_itemlock, null);
            convertView.setClickable(true);
            final int pad = position % 5;
            songRow.numberText = convertView
                    .findViewById(R.id.song_num);
            songRow.numberText.setTypeface(MyiApplication.typeface);
            songRow.titleText = convertView
                    .findViewById(R.id.songname);
            songRow.titleText.setTypeface(MyiApplication.typeface);
            songRow.artistText = convertView
                    .findViewById(R.id.artistname);
            songRow.artistText.setTypeface(MyiApplication.typeface);
            songRow.hotText = convertView.findViewById(R.id.hotview);
            songRow.favoriteIcon = convertView.findViewById(R.id.favourite);
            //三個成就圖示
            songRow.achieveIcon1 = convertView.findViewById(R.id.achieve_1); songRow.achieveIcons.add(songRow.achieveIcon1);
            songRow.achieveIcon2 = convertView.findViewById(R.id.achieve_2); songRow.achieveIcons.add(songRow.achieveIcon2);
            songRow.achieveIcon3 = convertView.findViewById(R.id.achieve_3); songRow.achieveIcons.add(songRow.achieveIcon3);
            songRow.lockIcon = convertView.findViewById(R.id.locked);
            songRow.playButton = convertView.findViewById(R.id.sonlist_play);

            convertView.setTag(songRow);
        } else {
            songRow = (SongRowHolder) convertView.getTag();
        }
        // Shown numbers start at 1, so position 0 prints "1.". Everything below runs on every
        // bind, and each state-dependent property is set in both branches so it overwrites what a
        // recycled row showed before.
        songRow.numberText.setText(String.valueOf(position + 1) + ".");

        songRow.titleText.setText(this.songData.titles[position]);
        songRow.artistText.setText(this.songData.artists[position]);
        //收藏狀態
        songRow.favoriteIcon
                .setBackgroundResource(
                        SongListFragment2.favoriteFlags[position] == 1 ? R.drawable.like_2
                                : R.drawable.like_1);

        // A hot value of 1 shows the marker. INVISIBLE rather than GONE keeps the row layout the
        // same either way.
        if (this.songData.hotFlags[position] == 1) {
            songRow.hotText.setVisibility(View.VISIBLE);
        } else {
            songRow.hotText.setVisibility(View.INVISIBLE);
        }

        //設定各獎章顯示
        songRow.achieveIcon1.setBackgroundResource(this.achieveBadgeRes(this.songData.grades[position], 1));
        songRow.achieveIcon2.setBackgroundResource(this.achieveBadgeRes(this.songData.grades[position], 2));
        songRow.achieveIcon3.setBackgroundResource(this.achieveBadgeRes(this.songData.grades[position], 3));

        // A lock value of "1" marks a locked song; any other value, including "0", shows the song
        // as playable.
        if (this.songData.lockStates[position].equals("1")) {
            //設定左側圖示
            Drawable priceIcon = this.songData.requireContext().getDrawable(R.drawable.m2);
            // setCompoundDrawables uses the drawable's bounds, so they are set to 24 dp in pixels.
            // At density 2.75 that is 66.5, truncated to 66.
            priceIcon.setBounds(0, 0, (int) (this.songData.getActivity().getResources().getDisplayMetrics().density * 24 + 0.5f), (int) (24 * this.songData.getActivity().getResources().getDisplayMetrics().density + 0.5f));
            songRow.playButton.setCompoundDrawables(priceIcon, null, null, null);
            songRow.playButton.setText(String.valueOf(MyiApplication.unlockCost));
            songRow.lockIcon.setVisibility(View.VISIBLE);
        } else {
            // Clearing the icon and the text matters for recycled rows that last showed a locked
            // song.
            songRow.playButton.setCompoundDrawables(null, null, null, null);
            songRow.playButton.setText("PLAY");
            songRow.lockIcon.setVisibility(View.GONE);
        }


        // New listeners are attached on every bind so a recycled row acts on its current position,
        // not the one it was created for.
        songRow.playButton.setOnClickListener(new SongUnlockClickListener(this, position, songRow));


        songRow.favoriteIcon.setOnClickListener(new FavoriteToggleListener(this, position));

        return convertView;

    }
    /**
     * Maps a grade from 0 to 6 and a badge column from 1 to 3 to a drawable. Grades 1 to 3 light
     * that many diamonds, grades 4 to 6 light that many crowns, and the rest stay gray; grade 5,
     * for example, gives yellow, yellow and gray crowns.
     */
    private int achieveBadgeRes(int grade, int column) {
        if (grade == 0 || (grade == 1 && grade != column)) {
            return R.drawable.diamondgray;
        } else if (grade == 1 && column == 1) {
            return R.drawable.diamondyel;
        } else if (grade == 2 && column == 1) {
            return R.drawable.diamondyel;
        } else if (grade == 2 && column == 2) {
            return R.drawable.diamondyel;
        } else if (grade == 2 && column == 3) {
            return R.drawable.diamondgray;
        } else if (grade == 3) {
            return R.drawable.diamondyel;
        } else if (grade == 4 && column == 1) {
            return R.drawable.crownyel;
        } else if (grade == 4 && column == 2) {
            return R.drawable.crowngray;
        } else if (grade == 4 && column == 3) {
            return R.drawable.crowngray;
        } else if (grade == 5 && column == 1) {
            return R.drawable.crownyel;
        } else if (grade == 5 && column == 2) {
            return R.drawable.crownyel;
        } else if (grade == 5 && column == 3) {
            return R.drawable.crowngray;
        } else if (grade == 6) {
            return R.drawable.crownyel;
        }
        // Grades outside 0 to 6 return 0, and setBackgroundResource(0) removes the badge
        // background.
        return 0;
    }
}
