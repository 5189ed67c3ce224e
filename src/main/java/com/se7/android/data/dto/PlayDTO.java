package com.se7.android.data.dto;

import com.se7.android.data.domain.Episode;

import java.util.List;

/**
 * Holds plain values only. Fields stay null or 0 until set.
 */
public class PlayDTO extends BaseDTO{

	/**
	 * Compared with Episode.getSort() to find the current episode.
	 */
	private int sort;
	
	private String url;
	
	private String site;
	
	private String title;
	
    private String playUUID;
    
    private String groupKey;
	
	/**
	 * @return the groupKey
	 */
	public String getGroupKey() {
		return groupKey;
	}

	/**
	 * @param groupKey the groupKey to set
	 */
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	/**
	 * @return the playUUID
	 */
	public String getPlayUUID() {
		return playUUID;
	}

	/**
	 * @param playUUID the playUUID to set
	 */
	public void setPlayUUID(String playUUID) {
		this.playUUID = playUUID;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	

	/**
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}

	/**
	 * @return the site
	 */
	public String getSite() {
		return site;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * @param site the site to set
	 */
	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Returns the first episode whose sort equals this one. Returns null when the list is null or
	 * nothing matches.
	 */
	public Episode getCurrentEpisode(List<Episode> list){
		if(list != null){
			for(Episode e : list){
				if(sort == e.getSort()){
					return e;
				}
			}
		}
		return null;
	}

}
