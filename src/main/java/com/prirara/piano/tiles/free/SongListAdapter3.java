/*
 * getView inflates a row layout only when no recycled view is given and caches its child views in
 * a SongViewHolder kept as the row's tag. For each position it then fills the number and title and
 * attaches a new SongPlayClickListener for that index. getItem and getItemId return fixed values,
 * so row data is read from fragment.musicList by position.
 */
package com.prirara.piano.tiles.free;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rows come from fragment.musicList, and each play button opens the song at that row's index.
 */
public class SongListAdapter3 extends BaseAdapter {
    /**
     * Created once from the fragment's context in the constructor and reused for every row
     * inflation.
     */
    private LayoutInflater inflater;
    final SongListFragment3 fragment;

   public SongListAdapter3(SongListFragment3 fragment) {
       this.fragment=fragment;
       inflater = LayoutInflater.from(fragment.getContext());
   }

   @Override
   public int getCount() {
        // The row count follows fragment.musicList, which must stay the same length as
        // fragment.songIds.
        return fragment.musicList.size();
   }
    @Override
    public Object getItem(int position) {
        return null;
   }
    @Override
    public long getItemId(int position) {
        return 0;
   }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongViewHolder holder=null;
        View rowView=convertView;
        // A new row is inflated and its views looked up only here; recycled rows take the holder
        // from their tag, so findViewById runs once per row view.
        if (convertView==null){
            holder =new SongViewHolder(fragment);

            // With a null parent the inflater does not apply the item layout's root layout params.
            rowView=inflater.inflate(R.layout.fragment_songlist_item,null);
            rowView.setClickable(true);

            holder.numberView=rowView.findViewById(R.id.song_num);
            holder.numberView.setTypeface(MyiApplication.typeface);

            holder.titleView=rowView.findViewById(R.id.songname);
            holder.titleView.setTypeface(MyiApplication.typeface);

            holder.artistView=rowView.findViewById(R.id.artistname);
            holder.artistView.setTypeface(MyiApplication.typeface);

            TextView hotView=rowView.findViewById(R.id.hotview);

            ImageView favorite=rowView.findViewById(R.id.favourite);

            holder.achieveView1=rowView.findViewById(R.id.achieve_1);
            // achieveViews keeps the three achievement images in order 1, 2, 3, so they can be
            // reached by index 0 to 2.
            holder.achieveViews.add(holder.achieveView1);

            holder.achieveView2=rowView.findViewById(R.id.achieve_2);
            holder.achieveViews.add(holder.achieveView2);

            holder.achieveView3=rowView.findViewById(R.id.achieve_3);
            holder.achieveViews.add(holder.achieveView3);

            holder.playButton=rowView.findViewById(R.id.sonlist_play);
            // The tag has to be set here, because the else branch casts it back to SongViewHolder.
            rowView.setTag(holder);


        }else {
            holder=(SongViewHolder) rowView.getTag();
        }
        // Positions are zero-based, so row 0 shows "1.".
        holder.numberView.setText(String.valueOf(position + 1) + ".");

        // Each musicList entry is a map, and its "musicTitle" value is cast to CharSequence.
        holder.titleView.setText((CharSequence) fragment.musicList.get(position).get("musicTitle"));

        // A new listener is set on every bind because a recycled row can show a different
        // position; keeping the old one would open the song the row showed before.
        holder.playButton.setOnClickListener(new SongPlayClickListener(this, position));
        return rowView;
    }

}
