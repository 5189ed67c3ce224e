/*
 * Holds the playback state of one resource: its episode list, the current episode, and static
 * caches of episode pages and play progress. setResource must run before loading or building a
 * play request, since those read the resource; switching to a different group key clears every
 * cache and the episode list. Loads answer from the cache when they can, and otherwise call the
 * API with a callback that fills the cache. playNext and buildPlayDTO advance the current episode
 * and turn it into a PlayDTO for a site, falling back to the episode's first source and posting a
 * toast when that site has no url.
 */
package com.se7.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.domain.PlayProgress;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc : 当前播放的资源对应的集数信息，包括所有选集,分页管理    <br/>
 */
public final class EpisodeManager {

    /**
     * Set through setResource; loadEpisodes, loadPlayProgress and buildPlayDTO dereference it, and
     * playNext throws if it is null.
     */
    private ResourceInfo resource;
    /**
     * Episodes in play order; playNext steps to the element after the matched one, so the order
     * here decides what plays next.
     */
    private List<Episode> episodes;
    private Episode currentEpisode;

    /**
     * Assigned in the constructor, which also creates both caches, so the static maps stay null
     * until getInstance has been called once; addPlayProgress and the two callbacks rely on that.
     */
    static EpisodeManager instance;
    /**缓存加载过的选集*/
    static Map<String,List<Episode>> episodesByKey = null;
    /**缓存播放进度*/
    static Map<String,List<PlayProgress>> progressByKey = null;

    private EpisodeManager(){
        instance=this;
        episodesByKey = new HashMap<String, List<Episode>>();
        progressByKey = new HashMap<String, List<PlayProgress>>();
        episodes = new ArrayList<Episode>();
    }

    public static EpisodeManager getInstance(){
        if(instance==null){
            instance = new EpisodeManager();
        }
        return instance;
    }
    /**
     * Adds progress under key unless an entry with the same play UUID is already there, so the
     * first entry stored for a UUID wins and later ones are ignored.
     */
    public static void addPlayProgress(String key,PlayProgress progress){
        List<PlayProgress> list = progressByKey.get(key);
        if(list==null) list = new ArrayList<PlayProgress>();

        for ( PlayProgress p: list) {
            // Compared null-safely: a progress may carry no play UUID.
            if(TextUtils.equals(p.getPlayUUID(), progress.getPlayUUID())){
                return;
            }
        }
        list.add(progress);
        // For a new list this put is what stores it; for an existing list it puts back the same
        // list.
        progressByKey.put( key ,list);
    }
    /**
     * Linear search for the episode whose sort equals sort and which has an issue with this UUID;
     * both must match, so sort 3 with a UUID from episode 4's issues finds nothing and returns
     * null.
     */
    public final Episode findEpisode(int sort, String playUUID) {
        if(episodes==null) return null;
        for(Episode e:episodes){
            if(sort==e.getSort() && e.contains(playUUID)){
                return e;
            }
        }
        return null;
    }

    /**
     * 根据上一集的信息，找下一个
     */
    public final PlayDTO playNext(PlayDTO dto){

        int sort = dto.getSort();
        String playUUID = dto.getPlayUUID();

        // A missing resource throws here instead of returning null, which callers read as there
        // being no next episode.
        if(resource==null) throw new NullPointerException("resource is null");
        Episode next = findEpisode(sort,playUUID);

        if(next!=null){
            // Example: with five episodes and the match at index 2, next becomes index 3; a match
            // at index 4 gives 5, which is past the end, so there is no next episode.
            int index = episodes.indexOf(next)+1;
            if(index<episodes.size()){
                next = episodes.get(index);
            }else{
                next = null;
            }
        }
        // Covers both cases: the previous episode was not found, or it was the last one.
        if(next==null){
            return null;
        }
        // Marked played and made current before building, because buildPlayDTO reads
        // currentEpisode.
        next.setPlayed(true);
        currentEpisode = next;

        // The new request keeps the previous request's site; buildPlayDTO may still swap it for
        // the episode's default source.
        String site = dto.getSite();
        dto = buildPlayDTO( site );
        return dto;
    }

    /**
     * 构建成PlayDTO对象，供开播用
     */
    public final PlayDTO buildPlayDTO(String site){

        // Requires setCurrentEpisode or playNext to have set the episode, and a resource for the
        // group key.
        if(currentEpisode==null) throw new NullPointerException("episode is null");

        PlayDTO dto = new PlayDTO();

        // Site-specific values first; url and play UUID are null when no issue's type equals site.
        String url = currentEpisode.getUrlBySite(site);
        dto.setUrl( url );
        dto.setSort( currentEpisode.getSort() );
        dto.setPlayUUID( currentEpisode.getPlayUUIDBySite( site ));
        dto.setTitle(currentEpisode.getTitle());
        dto.setSite( site );
        dto.setGroupKey( resource.getGroupKey() );

        // When the site has no url but the first issue does, the site, url and UUID are replaced
        // with the first issue's and a toast names both sites; when neither has one the request
        // keeps the empty url and a no-source toast is posted.
        if(AppHelper.isEmpty(url)){
            if(AppHelper.isEmpty(currentEpisode.getDefaultUrl())){
                MyApplication.getInstance().post(new NoSourceToast(this));
            }else{
                String siteName = AppHelper.getDescription(MyApplication.getInstance().getSourceItem(site).name);
                String defSiteName = AppHelper.getDescription(MyApplication.getInstance().getSourceItem(currentEpisode.getDefaultSite()).name);
                dto.setSite(currentEpisode.getDefaultSite());
                dto.setUrl(currentEpisode.getDefaultUrl());
                dto.setPlayUUID(currentEpisode.getDefaultUUID() );
                MyApplication.getInstance().post(new SwitchSourceToast(this, siteName, defSiteName));
            }
        }
        return dto;
    }

    /**
     * 加载选集信息
     */
    public final void loadEpisodes(Context context,String groupKey, int page, final DataListener<List<Episode>> callBack) {

        //电影类统一使用number,其余使用 groupInfoType
        String type = resource.isFilmCategory() ? "number" : resource.getGroupInfoType();

        // Each page is cached on its own, e.g. group "g1" page 2 gives key "g1_2".
        final String key = groupKey+"_"+page;
        // The groupKey argument picks the bounds and the cache key, while the API receives the
        // resource's own group key.
        int[] bounds = resource.getMinMax(groupKey);
        // A cache hit calls onSuccess at once on the caller's thread; a miss answers later through
        // EpisodeCallBack, which stores the page.
        if(episodesByKey.containsKey(key)){
            callBack.onSuccess(episodesByKey.get(key));
        }else{
            NewApiConnClient.getResEpisodes(context, resource.getGroupKey(), bounds[0], bounds[1], page,type ,new EpisodeCallBack(this, callBack, key));
        }
    }
    /**
     * 加载播放进度状态
     */
    public final void loadPlayProgress(Context activity, final String groupKey, final DataListener<List<PlayProgress>> callBack) {

        // Progress is cached per group key alone, without a page, and PlayProgressCallBack fills
        // the entry on a miss.
        if(progressByKey.containsKey(groupKey)){
            callBack.onSuccess(progressByKey.get(groupKey));
        }else{
            int[] bounds = resource.getMinMax(groupKey);
            NewApiConnClient.getResPlayList(activity,resource.getGroupKey(),bounds[0],bounds[1],new PlayProgressCallBack(this,callBack,groupKey));
        }
    }
    public final void setCurrentEpisode(Episode currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    /**
     * Resets state only when there is no resource yet or the group key differs; setting the same
     * group again keeps caches, episodes and current episode, and the stored resource object is
     * not replaced.
     */
    public final void setResource( ResourceInfo resource) {
        if( this.resource==null || !this.resource.getGroupKey().equals(resource.getGroupKey())){
            this.resource = null;
            episodesByKey.clear();
            progressByKey.clear();
            episodes.clear();
            currentEpisode =null;
            this.resource = resource;
        }
    }
    public final void setEpisodes(List<Episode> episodes) {
        // A null list becomes an empty one, so episodes is never null after this; otherwise the
        // caller's own list object is kept, so later changes to it show here.
        if(episodes==null) episodes =new ArrayList<Episode>();
        this.episodes = episodes;
    }
    public final void addEpisodes(List<Episode> episodes) {
        // A null list adds nothing.
        if(episodes==null) episodes =new ArrayList<Episode>();
        this.episodes.addAll(episodes);
    }

}
