/*
 * Describes one film or series parsed from a server map, including its episode menu. Episode
 * labels are rebuilt from the menu on each call to getEpisodeLabels. getIndexBySort,
 * getEpisodeLabel and getMinMax turn those labels into numeric ranges, and the form of the range
 * depends on whether the category is film or the menu type is number or date. toWatchResourceInfo
 * copies the display fields into a WatchResourceInfo for the current user. The two static helpers
 * split a list into rows of at most three and empty the source list.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.se7.android.data.dto.GroupDetail;
import com.se7.android.data.dto.GroupInfo;
import com.se7.android.login.LoginManager;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 影视资源信息
 */
public class ResourceInfo extends BaseDomain implements Comparable<ResourceInfo> {

	/**
	 * 分类类型：电影
	 */
	public static final String 	FILM_TYPE = "film";
	/**
	 * 分组类型：日期
	 */
	public static final String 	DATE_TYPE = "date";
	/**
	 * 分组类型：数字
	 */
	public static final String 	NUMBER_TYPE = "number";
	
	private static final long serialVersionUID = 1L;

	/** 主键id */
	private String rid;
	/**  用于唯一表示视听资源组合 */
	private String groupKey;
	/** 主持 */
	private String compere;
	/** 发行地 */
	private String issuingPlace;
	/** 演员 */
	private String actorList;
	/** 评分 */
	private String score;
	/** 名字 */
	private String name;
	/** 状态   0-预告*/
	private String status;
	/**
	 * Compared with FILM_TYPE ignoring case; a film gets the single label "0--1" and always index
	 * 0.
	 */
	private String category;
	/** 节目单 */
	private GroupInfo menu;
	/** 图片 */
	private String imageOriginal;
	private String imageHDBig;
	private String imageHDSmall;
	private String imageBig;
	private String imageSmall;
	/** 描述 */
	private String summary;
	/** 上一次更新时间 */
	private long update_at;
	/** 未读数量   */
	private long unread;
	/** 节目单标签 */
	private List<String> episodeLables;
	/** 上映时间  */
	private String showTime;
	/** 年份  */
	private String year;
	/** 类型  */
	private String type;
	/** 播放地址 */
	private List<String> site;

	@Override
	public void assembly(Map map) {
		// A null map leaves every field unchanged. formatString uses String.valueOf, so a missing
		// key becomes the text "null", not a null reference.
		if (map != null) {
			rid = formatString(map.get("id"));
			groupKey = formatString(map.get("groupKey"));
			summary = formatString(map.get("summary"));
			status = formatString(map.get("status"));
			// formatLong turns a missing value into 0 and otherwise parses its string form, so a
			// Double such as 1.0E9 or a text like "12.5" throws NumberFormatException.
			update_at = formatLong(map.get("update_at"));
			issuingPlace = formatString(map.get("issuingPlace"));
			name = formatString(map.get("name"));
			score = formatString(map.get("score"));
			imageOriginal = formatString(map.get("imageOriginal"));
			imageHDBig = formatString(map.get("imageHDBig"));
			imageHDSmall = formatString(map.get("imageHDSmall"));
			imageBig = formatString(map.get("imageBig"));
			imageSmall = formatString(map.get("imageSmall"));
			showTime = formatString(map.get("showTime"));
			year = formatString(map.get("year"));
			type = formatString(map.get("type"));
			actorList = formatString(map.get("actorList"));
			category = formatString(map.get("category"));
	
			// A missing site gives an empty list, for which getDefaultSite returns null. Otherwise
			// the map's own list is cast unchecked and stored.
			site = map.get("site") == null ? new ArrayList<String>() : (List<String>) map.get("site");
	
			@SuppressWarnings("unchecked")
			Map<String, Object> m = map.get("menu") == null ? null : (Map<String, Object>) map.get("menu");
			// Without a menu entry the field keeps its old value, which is null on a fresh object;
			// isNumberType and isDateType then return false.
			if (m != null) {
				GroupInfo g = new GroupInfo();
				g.assembly(m);
				menu = g;
			}
		}
	}

	@Override
	public int compareTo(ResourceInfo another) {
		return Long.compare(another.update_at, update_at);
	}

	public String getActorList() {
		return actorList;
	}

	public String getCategory() {
		return category;
	}

	public String getCompere() {
		return compere;
	}

	/**
	 * 默认播放地址, 即第一个
	 */
	public String getDefaultSite() {
		return site != null && site.size() > 0 ? site.get(0) : null;
	}

	public String getEpisodeLabel(int sort) {
		// An index of -1 means no label's range holds sort, and an empty string is returned.
		int index = getIndexBySort(sort);
		return index >= 0 ? getEpisodeLabels().get(index) : "";
	}

	public List<String> getEpisodeLabels() {
		// Replaces the field with a new list on every call. A film gets "0--1". A number menu gets
		// one "min-max" label per GroupDetail. A date menu gets one "sort-month" label per month
		// of each GroupDetail, so sort 2014 with months 1 and 2 gives "2014-1" and "2014-2". Any
		// other case gives an empty list.
		episodeLables = new ArrayList<String>();
		if (isFilmCategory()) {
			episodeLables.add("0--1");
		} else if(isNumberType()){
			for (GroupDetail groupDetail : menu.getData()) {
				episodeLables.add(groupDetail.getMin() + "-" + groupDetail.getMax());
			}
		} else if(isDateType()){
			for (GroupDetail groupDetail : menu.getData()) {
				for (int month : groupDetail.getMonth()) {
					episodeLables.add(groupDetail.getSort() + "-" + month);
				}
			}
		}
		return episodeLables;
	}

	public String getGroupInfoType(){
		return menu != null ? menu.getType() : null;
	}
	
	public String getGroupKey() {
		return groupKey;
	}

	public String getImageBig() {
		return imageBig;
	}

	public String getImageHDBig() {
		return imageHDBig;
	}

	public String getImageHDSmall() {
		return imageHDSmall;
	}

	public String getImageOriginal() {
		return imageOriginal;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public int getIndexBySort(int sort) {
		// Returns the first label whose inclusive range contains sort, or -1 when none does. The
		// labels are rebuilt on every loop test and again inside isInLabelRange.
		int index = -1;
		if (isFilmCategory()) {
			index = 0;
		} else {
			for (int i = 0; i < getEpisodeLabels().size(); i++) {
				if (isInLabelRange(0, 0, i, sort)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	public String getIssuingPlace() {
		return issuingPlace;
	}

	public GroupInfo getMenu() {
		return menu;
	}

	public int[] getMinMax(String label) {
		// Splits only at the first hyphen, so the film label "0--1" yields "0" and "-1", giving
		// the range [0, -1].
		String[] bounds = label.split("-", 2);
		int minId = 0;
		int maxId = 0;
		if (isFilmCategory() || isNumberType()) {
			minId = Integer.valueOf(bounds[0]);
			maxId = Integer.valueOf(bounds[1]);
		} else {
			// For a date label, the first part loses its first two characters, the month is padded
			// to two digits, and then 01 and 31 are appended, so "2014-3" spans 140301 to 140331.
			// The first part needs at least two characters or substring throws.
			String result = bounds[0].substring(2);
			result += bounds[1].length() > 1 ? bounds[1] : "0" + bounds[1];
			minId = Integer.valueOf(result + "01");
			maxId = Integer.valueOf(result + "31");
		}
		return new int[] { minId, maxId };
	}

	public String getName() {
		return name;
	}

	public String getRid() {
		return rid;
	}

	public String getScore() {
		return score;
	}

	public String getScoreValue() {
		return AppHelper.isEmpty(score) ? "" : score +" 分";
	}

	public String getShowTime() {
		return showTime;
	}

	public List<String> getSite() {
		return site;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus2() {
		return !AppHelper.isEmpty(status) ? (status.equals("0") ? "预告" : status) : "";
	}

	public String getSummary() {
		return summary;
	}
	
	public String getType() {
		return type;
	}

	public long getUnread() {
		return unread;
	}

	public long getUpdate_at() {
		return update_at;
	}

	public String getYear() {
		return year;
	}

	public boolean isDateType() {
		return DATE_TYPE.equalsIgnoreCase(getGroupInfoType());
	}
	
	public boolean isFilmCategory() {
		return FILM_TYPE.equalsIgnoreCase(category);
	}

	public boolean isNumberType() {
		return NUMBER_TYPE.equalsIgnoreCase(getGroupInfoType());
	}
	
	public void setActorList(String actorList) {
		this.actorList = actorList;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCompere(String compere) {
		this.compere = compere;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public void setImageHDBig(String imageHDBig) {
		this.imageHDBig = imageHDBig;
	}

	public void setImageHDSmall(String imageHDSmall) {
		this.imageHDSmall = imageHDSmall;
	}

	public void setImageOriginal(String imageOriginal) {
		this.imageOriginal = imageOriginal;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	public void setIssuingPlace(String issuingPlace) {
		this.issuingPlace = issuingPlace;
	}

	public void setMenu(GroupInfo menu) {
		this.menu = menu;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setSite(List<String> site) {
		this.site = site;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setUnread(long unread) {
		this.unread = unread;
	}

	public void setUpdate_at(long update_at) {
		this.update_at = update_at;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public WatchResourceInfo toWatchResourceInfo(Context context) {
		WatchResourceInfo info = new WatchResourceInfo(context);
		info.setRid(rid);
		info.setName(name);
		info.setGroupKey(groupKey);
		// uid is the logged-in user's id as text, or "0" when no user is logged in.
		info.setUid("" + (LoginManager.getInstance(context).getUserInfo() == null ? 0 : LoginManager.getInstance(context).getUserInfo().getId().intValue()));
		info.setUpdate_at(update_at);
		info.setStatus(status);
		// A new watch entry starts with lastPlay 0 and is marked read; score, category and type
		// are not copied.
		info.setLastPlay(0);
		info.setRead(WatchResourceInfo.TRUE);
		info.setImageBig(imageBig);
		info.setImageHDBig(imageHDBig);
		info.setImageHDSmall(imageHDSmall);
		info.setImageSmall(imageSmall);
		info.setImageOriginal(imageOriginal);
		return info;
	}
	
	/**
	 *  外层：行，内层：列
	 */
	public static ArrayList<ResourceInfo[]> refactorData(List<ResourceInfo> list) {
		// Keeps at most six items in at most two rows. Up to 3 items make one row of that size; 4
		// to 6 make a row of 3 plus the rest; more than 6 make two rows of 3, so 8 items yield
		// items 0-2 and 3-5 and drop 6 and 7. A null or empty list gives an empty result.
		ArrayList<ResourceInfo[]> result = new ArrayList<ResourceInfo[]>();
		if (list != null && list.size() > 0) {
			int size = list.size();
			if (size <= 3) {// 1
				ResourceInfo[] rows = new ResourceInfo[size];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = list.get(i);
				}
				result.add(rows);
			} else if (size <= 6) {// 2
				ResourceInfo[] rows = new ResourceInfo[3];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = list.get(i);
				}
				result.add(rows);
				rows = new ResourceInfo[size - 3];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = list.get(i + 3);
				}
				result.add(rows);
			} else {//  2+
				ResourceInfo[] rows = new ResourceInfo[3];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = list.get(i);
				}
				result.add(rows);
				rows = new ResourceInfo[3];
				for (int i = 0; i < rows.length; i++) {
					rows[i] = list.get(i + 3);
				}
				result.add(rows);
			}
			// Empties the caller's list, including any items that were left out of the rows.
			list.clear();
		}
		return result;
	}
	
	public static ArrayList<ResourceInfo[]> refactorData2(List<ResourceInfo> list) {
		ArrayList<ResourceInfo[]> result = new ArrayList<ResourceInfo[]>();
		if (list != null && list.size() > 0) {
			int size = list.size();
			// The row count is size divided by three, rounded up. For example, 7 items make 3 rows
			// and the last row holds only item 6, while 6 items make 2 full rows.
			int row = (size + 2) / 3;
			for (int i = 0; i < row - 1; i++) {
				ResourceInfo[] rows = new ResourceInfo[3];
				for (int j = 0; j < 3; j++) {
					rows[j] = list.get(i * 3 + j);
				}
				result.add(rows);
			}
			// 最后一行
			int last = row - 1;
			ResourceInfo[] rows = new ResourceInfo[size % 3 == 0 ? 3 : size % 3];
			for (int j = 0; j < rows.length; j++) {
				rows[j] = list.get(last * 3 + j);
			}
			result.add(rows);
			list.clear();
		}
		return result;
	}
	/**
	 * 转换成Long
	 * @param obj
	 * @return
	 */
	private Long formatLong(Object obj) {
		return null == obj ? Long.valueOf(0L) : Long.valueOf(formatString(obj));
	}

	/**
	 * 转换成字符串
	 * @param obj 要转换字符串的对象
	 * @return
	 */
	private String formatString(Object obj) {
		return String.valueOf(obj);
	}
	
	private boolean isInLabelRange(int index, int subIndex, int i, int id) {
		// Builds the same bounds as getMinMax for label i.
		String[] bounds = getEpisodeLabels().get(i).split("-", 2);
		int minId = 0;
		int maxId = 0;
		if (isFilmCategory() || isNumberType()) {
			minId = Integer.valueOf(bounds[0]);
			maxId = Integer.valueOf(bounds[1]);
		} else {
			String result = bounds[0].substring(2);
			result += bounds[1].length() > 1 ? bounds[1] : "0" + bounds[1];
			minId = Integer.valueOf(result + "01");
			maxId = Integer.valueOf(result + "31");
		}
		// Pre-decrement and pre-increment widen each bound by one, so the strict tests accept
		// minId through maxId inclusive. Label "3-5" matches 3, 4 and 5 but not 6.
		return id > --minId && ++maxId > id;
	}
	
}
