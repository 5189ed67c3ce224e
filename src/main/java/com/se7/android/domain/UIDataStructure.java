package com.se7.android.domain;

import java.util.List;

/**
 * Every field starts null, and each getter returns null until its setter runs.
 */
public class UIDataStructure {

	private String category;

	private String show;

	/**
	 * 区域展示内容
	 */
	private List<UIDataMenu> menus;
	
	/**
	 * detail and section hold UIDataMenu items like menus. Each item may carry its own nested
	 * menu.
	 */
	private List<UIDataMenu> detail;
	
	private List<UIDataMenu> section;

	public String getCategory() {
		return category;
	}

	public List<UIDataMenu> getDetail() {
		return detail;
	}

	public List<UIDataMenu> getMenus() {
		return menus;
	}

	public List<UIDataMenu> getSection() {
		return section;
	}

	public String getShow() {
		return show;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param detail
	 *            the detail to set
	 */
	public void setDetail(List<UIDataMenu> detail) {
		this.detail = detail;
	}

	/**
	 * @param menus
	 *            the menus to set
	 */
	public void setMenus(List<UIDataMenu> menus) {
		this.menus = menus;
	}

	/**
	 * @param section
	 *            the section to set
	 */
	public void setSection(List<UIDataMenu> section) {
		this.section = section;
	}

	/**
	 * @param show
	 *            the show to set
	 */
	public void setShow(String show) {
		this.show = show;
	}

}
