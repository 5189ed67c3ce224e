/*
 * Keeps watch positions in memory, loaded from the local database when the singleton is first
 * created, and writes them back on save. recordProgress keeps one entry per non-empty play UUID
 * and trims the oldest entries past fifty, while getLastPosition reads a position by UUID. save
 * replaces the whole table with the in-memory list.
 */
package com.se7.android.data;

import android.content.Context;

import com.se7.android.data.domain.PlayProgress;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 缓存观影进度管理   <br/>
 */
public final class PlayProgressCache {

    private PlayProgress currentProgress;
    private List<PlayProgress> progressList;
    private PlayProgressCache(){

    }

    private static PlayProgressCache instance;
    private PlayProgressCache(Context context){
        // This PlayProgress serves only as a handle for database calls and is never added to the
        // list.
        currentProgress = new PlayProgress(context);
        progressList = currentProgress.findAll();
        if(progressList==null) progressList = new ArrayList<PlayProgress>();
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context is passed.
     */
    public static PlayProgressCache getInstance(Context context){
        if(instance==null){
            instance = new PlayProgressCache(context);
        }
        return instance;
    }
    /**
     * 获取上次观影进度
     */
    public final int getLastPosition(String playUUID){
        PlayProgress lastProgress = null;
        if(!AppHelper.isEmpty(playUUID) && progressList!=null){
            for (PlayProgress p : progressList) {
                if( playUUID.equals( p.getPlayUUID() ) ){
                    lastProgress = p;
                    break;
                }
            }
        }
        // Returns 0 for an empty UUID or when no entry matches; otherwise the first matching
        // entry's position.
        return lastProgress!=null?lastProgress.getLastPos():0;
    }
    /**
     * An empty list skips the write, so the table is not cleared when nothing has been recorded.
     */
    public final void save(){
        if(progressList!=null && progressList.size()!=0){
            currentProgress.deleteTable();
            currentProgress.saveAll( progressList );
        }
    }
    /**
     * 记录上次播放的位置
     */
    public final void recordProgress(PlayProgress progress){
        /*最多记50条*/
        if(progress!=null){
            if(progressList!=null && progressList.size()>50){
                // New entries are appended, so index 0 holds the oldest and removing from the
                // front drops the oldest first.
                while (progressList.size() > 50) {
                    progressList.remove(0);
                }
            }

            String playUUID = progress.getPlayUUID();

            if(progressList!=null && !AppHelper.isEmpty(playUUID)){
                // index-- after a removal re-checks the element that shifted into this slot, so
                // adjacent duplicates are all removed.
                for (int index = 0;index < progressList.size();index++) {
                    PlayProgress p = progressList.get(index);
                    if(playUUID.equals(p.getPlayUUID())){
                        progressList.remove(index);
                        index--;
                    }
                }
            }
            // Appending after the removal moves a re-recorded UUID to the end, making it the
            // newest.
            progressList.add(progress);
        }
    }

}
