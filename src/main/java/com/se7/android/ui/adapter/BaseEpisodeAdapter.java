/*
 * Base list adapter for an episode list. It holds the episodes, the recorded play progress and the
 * selected episode. It gives subclasses a background and a text color for each episode, taken from
 * resource arrays chosen by screen orientation at construction. Subclasses supply getView and call
 * markPlayed before asking for styles, so a matching progress record changes the look. The setters
 * replace or extend the data and refresh the list.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.se7.android.R;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.domain.PlayProgress;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEpisodeAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    private List<Episode> episodes;
    private List<PlayProgress> playProgresses;
    /**
     * The selection is a sort number plus a UUID: an episode matches when its sort equals this
     * value and it contains the UUID.
     */
    private int selectedSort;
    private String selectedUuid;

    /**
     * Both arrays are indexed by state: 0 for the selected episode, 1 for played and 2 for the
     * rest.
     */
    private TypedArray textColors;

    private TypedArray backgrounds;
    
	/**
	 * 上下文
	 */
	protected Context context;

    public BaseEpisodeAdapter(Context context, int selectedSort, String selectedUuid) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.episodes = new ArrayList<Episode>();
        this.playProgresses = new ArrayList<PlayProgress>();
        this.inflater = LayoutInflater.from(context);
        this.selectedSort = selectedSort;
        this.selectedUuid = selectedUuid;

        Resources rs = context.getResources();
        // Orientation is read only here, so the landscape or portrait palette stays for the life
        // of this adapter.
        if (rs.getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            textColors = rs.obtainTypedArray(R.array.episode_text_colors_land);
            backgrounds = rs.obtainTypedArray(R.array.episode_background_land);
        } else {
            textColors = rs.obtainTypedArray(R.array.episode_text_colors);
            backgrounds = rs.obtainTypedArray(R.array.episode_background);
        }
    }

    protected final Drawable getBackground(Episode episode) {
        Drawable bg;
        // Selection wins over played state, so a played episode that is also selected gets index
        // 0.
        if (episode.getSort() == selectedSort && episode.contains(selectedUuid)) {
            bg = backgrounds.getDrawable(0);
        } else if (episode.isPlayed()) {
            bg = backgrounds.getDrawable(1);
        } else {
            bg = backgrounds.getDrawable(2);
        }
        return bg;
    }

    public final Episode getEpisode(int position) {
        return episodes.get(position);
    }

    public final void setSelection(int selectedSort, String selectedUuid) {
        this.selectedSort = selectedSort;
        this.selectedUuid = selectedUuid;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the items are appended after the current ones.
     */
    public final void addEpisodes(List<Episode> list) {
        if (list != null) {
            episodes.addAll(list);
            notifyDataSetChanged();
        }
    }

    protected final int getTextColor(Episode episode) {
        int color;
        if (episode.getSort() == selectedSort && episode.contains(selectedUuid)) {
            // TypedArray returns the default 0 when the entry at this index is undefined.
            color = textColors.getColor(0, 0);
        } else if (episode.isPlayed()) {
            color = textColors.getColor(1, 0);
        } else {
            color = textColors.getColor(2, 0);
        }
        return color;
    }

    /**
     * Null becomes an empty list. The given list itself is stored, so later changes to it show up
     * after the next refresh.
     */
    public final void setEpisodes(List<Episode> newEpisodes) {
        if (newEpisodes == null) {
            newEpisodes = new ArrayList<Episode>();
        }
        this.episodes = newEpisodes;
        notifyDataSetChanged();
    }

    public final void setPlayProgresses(List<PlayProgress> playProgresses) {
        if (playProgresses == null) {
            playProgresses = new ArrayList<PlayProgress>();
        }
        this.playProgresses = playProgresses;
        notifyDataSetChanged();
    }

    /**
     * Only ever sets the played flag, never clears it. Returns true at the first progress with the
     * same sort whose play UUID the episode contains, and false for a null episode or no match.
     */
    public final boolean markPlayed(Episode episode) {
        if (episode != null && playProgresses != null) {
            for (PlayProgress progress : playProgresses) {
                if (episode.getSort() == progress.getSort()
                        && episode.contains(progress.getPlayUUID())) {
                    episode.setPlayed(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Object getItem(int i) {
        return getEpisode(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow rows rather than episodes when the data
        // changes.
        return i;
    }
}
