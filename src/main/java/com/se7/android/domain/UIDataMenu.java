package com.se7.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-DATA MENU(展示内容定义)
 */
public class UIDataMenu {

	/**
	 * 标题
	 */
	private String show;

	/**
	 * 可选内容
	 */
	private List<UIDataMenu> menu;

	/**
	 * Matched by index with show in the parent's getMenuShowList and getMenuValueList.
	 */
	private String value;
	
	private String category;

	public String getCategory() {
		return category;
	}

	public List<UIDataMenu> getMenu() {
		return menu;
	}

	/**
	 * @return the menuShowList
	 */
	public List<String> getMenuShowList() {
		// menu must be set first, since a null menu throws NullPointerException. Entries keep menu
		// order, and a null show is added as null.
		List<String> menuShowList = new ArrayList<String>();
		for (UIDataMenu dataMenu : menu) {
			menuShowList.add(dataMenu.getShow());
		}
		return menuShowList;
	}

	/**
	 * @return the menuValueList
	 */
	public List<String> getMenuValueList() {
		// Uses the same order as getMenuShowList. Children (A, a) and (B, b) give [a, b] beside
		// [A, B].
		List<String> menuValueList = new ArrayList<String>();
		for (UIDataMenu dataMenu : menu) {
			menuValueList.add(dataMenu.getValue());
		}
		return menuValueList;
	}

	public String getShow() {
		return show;
	}

	public String getValue() {
		return value;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param menu
	 *            the menu to set
	 */
	public void setMenu(List<UIDataMenu> menu) {
		this.menu = menu;
	}

	/**
	 * @param show
	 *            the show to set
	 */
	public void setShow(String show) {
		this.show = show;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
