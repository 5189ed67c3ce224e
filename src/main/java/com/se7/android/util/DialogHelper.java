package com.se7.android.util;

/**
 * 
 * 弹出框组建
 * 
 */
public class DialogHelper {

}
